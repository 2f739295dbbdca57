/*
 * Page of XbossGoodsItem entries together with an integer type code and a totalSize, exposed
 * through getters and setters.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;
import java.util.List;

public class XbossGoodsData implements Serializable {

    private int type;
    /**
     * Not derived from items, so it may differ from items.size(); it reads 0 if never set.
     */
    private int totalSize;
    private List<XbossGoodsItem> items;
    private String id;

    public void setType(int type) {
        this.type = type;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setItems(List<XbossGoodsItem> items) {
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show through this object.
     */
    public List<XbossGoodsItem> getItems() {
        return items;
    }
}
