/*
 * Wraps a list of InfoItem entries with a type code and a total count, passing each value through
 * unchanged.
 */
package com.mirovio.xboss.entity.info;

import java.io.Serializable;
import java.util.List;

public class InfoData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private int totalSize;
    private List<InfoItem> items;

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

    public List<InfoItem> getItems() {
        return items;
    }

    public void setItems(List<InfoItem> items) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up here.
        this.items = items;
    }
}
