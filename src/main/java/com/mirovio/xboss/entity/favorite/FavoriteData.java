/*
 * A favourites page with the same three fields as common.Data, but typed to FavoriteItem. items
 * stays null until set and both ints read 0, so a missing list and an empty list look different to
 * a caller.
 */
package com.mirovio.xboss.entity.favorite;

import java.io.Serializable;
import java.util.List;

public class FavoriteData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private int totalSize;
    private List<FavoriteItem> items;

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

    public List<FavoriteItem> getItems() {
        return items;
    }

    public void setItems(List<FavoriteItem> items) {
        this.items = items;
    }
}
