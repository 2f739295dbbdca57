/*
 * Serializable page of team entries. totalSize holds the total count reported for the list, and
 * items holds this page's TeamListItem entries; items stays null until set.
 */
package com.mirovio.xboss.module.team.entity;

import java.io.Serializable;
import java.util.List;

public class TeamListData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalSize;
    private List<TeamListItem> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<TeamListItem> getItems() {
        return items;
    }

    public void setItems(List<TeamListItem> items) {
        this.items = items;
    }
}
