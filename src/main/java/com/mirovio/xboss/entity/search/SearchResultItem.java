/*
 * Extends Item with three string fields, price, mprice and feetag, each returned exactly as
 * stored.
 */
package com.mirovio.xboss.entity.search;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

public class SearchResultItem extends Item implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept as text, so any arithmetic or comparison needs parsing first; a null value is allowed.
     */
    private String price;
    private String mprice;
    private String feetag;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMprice() {
        return mprice;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public String getFeetag() {
        return feetag;
    }

    public void setFeetag(String feetag) {
        this.feetag = feetag;
    }
}
