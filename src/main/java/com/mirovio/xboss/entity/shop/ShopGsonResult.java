/*
 * Shop reply that adds an int state, a message and a ShopPage payload to BaseOpr.
 */
package com.mirovio.xboss.entity.shop;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

public class ShopGsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    /**
     * ShopPage holds a Theme and the ShopData list; this reference is null until set.
     */
    private ShopPage page;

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

    public ShopPage getPage() {
        return page;
    }

    public void setPage(ShopPage page) {
        this.page = page;
    }
}
