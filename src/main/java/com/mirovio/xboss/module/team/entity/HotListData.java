/*
 * Serializable page of hot list entries. totalSize holds the total count reported for the list,
 * and items holds this page's HotListItem entries; items stays null until set.
 */
package com.mirovio.xboss.module.team.entity;

import java.io.Serializable;
import java.util.List;

public class HotListData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalSize;
    private List<HotListItem> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<HotListItem> getItems() {
        return items;
    }

    public void setItems(List<HotListItem> items) {
        this.items = items;
    }
}
