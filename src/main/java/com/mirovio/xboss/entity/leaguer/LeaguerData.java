/*
 * Groups LeaguerItem records with a type code and a total count; lists and numbers are stored as
 * handed in.
 */
package com.mirovio.xboss.entity.leaguer;

import java.io.Serializable;
import java.util.List;

public class LeaguerData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    /**
     * Independent of items.size(); nothing here keeps the two in step, and it reads 0 until set.
     */
    private int totalSize;
    private List<LeaguerItem> items;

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

    public List<LeaguerItem> getItems() {
        return items;
    }

    public void setItems(List<LeaguerItem> items) {
        this.items = items;
    }
}
