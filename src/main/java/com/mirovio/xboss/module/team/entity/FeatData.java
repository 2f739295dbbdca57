/*
 * Serializable page of feat entries. totalSize holds the total count reported for the list, and
 * items holds this page's FeatItem entries; items stays null until set.
 */
package com.mirovio.xboss.module.team.entity;

import java.io.Serializable;
import java.util.List;

public class FeatData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalSize;
    private List<FeatItem> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<FeatItem> getItems() {
        return items;
    }

    public void setItems(List<FeatItem> items) {
        this.items = items;
    }
}
