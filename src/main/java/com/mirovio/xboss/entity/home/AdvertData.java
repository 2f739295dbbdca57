/*
 * An advert page of plain Item entries, field for field like common.Data. It is a separate class,
 * not a subclass, so a Data can't be passed where an AdvertData is expected.
 */
package com.mirovio.xboss.entity.home;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;
import java.util.List;

public class AdvertData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private int totalSize;
    private List<Item> items;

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

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
