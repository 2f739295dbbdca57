/*
 * Groups a list of CategoryItem entries with an integer type and a totalSize, all held as plain
 * properties.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;
import java.util.List;

public class CategoryData implements Serializable {

    private int type;
    /**
     * Set independently of items, so nothing keeps it equal to items.size(); it reads 0 if never
     * set.
     */
    private int totalSize;
    /**
     * Null until setItems runs, and getItems hands back this same list rather than a copy.
     */
    private List<CategoryItem> items;

    public void setType(int type) {
        this.type = type;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setItems(List<CategoryItem> items) {
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public List<CategoryItem> getItems() {
        return items;
    }
}
