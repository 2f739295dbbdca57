/*
 * Generic page of Item values. items is null, not empty, until set, and type and totalSize read 0.
 * For example, totalSize 45 with 20 items in this page means 25 more remain on the server.
 */
package com.mirovio.xboss.entity.common;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;
import java.util.List;

/**
 * One page of items; totalSize counts every item on the server, not just this page.
 */
public class Data implements Serializable {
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
