/*
 * Favourites reply mirroring CategoryGsonResult. All three fields keep Java defaults until set, so
 * page must be null-checked even when state reads 0.
 */
package com.mirovio.xboss.entity.favorite;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

public class FavoriteGsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private FavoritePage page;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FavoritePage getPage() {
        return page;
    }

    public void setPage(FavoritePage page) {
        this.page = page;
    }
}
