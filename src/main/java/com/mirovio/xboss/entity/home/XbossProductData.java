/*
 * Page of XbossProductItem entries together with an integer type code and a totalSize, exposed
 * through getters and setters.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;
import java.util.List;

public class XbossProductData implements Serializable {

    private int type;
    /**
     * Kept separately from items, so nothing here makes it match items.size(); it defaults to 0.
     */
    private int totalSize;
    private List<XbossProductItem> items;
    private String id;

    public void setType(int type) {
        this.type = type;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setItems(List<XbossProductItem> items) {
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Returns the same list reference that setItems stored, so null until it is set.
     */
    public List<XbossProductItem> getItems() {
        return items;
    }
}
