/*
 * Product reply combining BaseOpr with its own state, message, url and ProductPage; the page holds
 * the payload and may be null.
 */
package com.mirovio.xboss.entity.product;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

/**
 * Product list or detail reply; state 1 means the product is off the shelf.
 */
public class ProductGsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Reads 0 if missing, so a default reply is never mistaken for the off-the-shelf case of 1.
     */
    private int state;
    private String message;
    /**
     * Stored as given; nothing here checks that it is a well-formed link.
     */
    private String url;
    private ProductPage page;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ProductPage getPage() {
        return page;
    }

    public void setPage(ProductPage page) {
        this.page = page;
    }
}
