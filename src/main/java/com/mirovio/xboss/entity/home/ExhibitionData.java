/*
 * The same type, totalSize and items trio as common.Data, with items typed to ExhibitionItem so
 * the slogan field is kept. items is null until set.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;
import java.util.List;

public class ExhibitionData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private int totalSize;
    private List<ExhibitionItem> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<ExhibitionItem> getItems() {
        return items;
    }

    public void setItems(List<ExhibitionItem> items) {
        this.items = items;
    }
}
