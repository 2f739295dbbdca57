/*
 * Collects SearchResultItem entries with a type code and a total count, kept exactly as set.
 */
package com.mirovio.xboss.entity.search;

import java.io.Serializable;
import java.util.List;

public class SearchResultData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    /**
     * Held apart from items.size(), so the two can differ; it reads 0 until set.
     */
    private int totalSize;
    private List<SearchResultItem> items;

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

    public List<SearchResultItem> getItems() {
        return items;
    }

    public void setItems(List<SearchResultItem> items) {
        this.items = items;
    }
}
