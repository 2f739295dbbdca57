/*
 * Extends Item with three string properties, addCartUrl, entityId and price, each stored and
 * returned as given by its getter and setter.
 */
package com.mirovio.xboss.entity.favorite;

import com.mirovio.xboss.entity.Item;

public class FavoriteItem extends Item {

    private static final long serialVersionUID = -7643185409145102706L;

    private String addCartUrl;
    private String entityId;
    /**
     * Price is held as text, so any arithmetic or comparison needs the caller to parse it first.
     */
    private String price;

    public String getAddCartUrl() {
        return addCartUrl;
    }

    public void setAddCartUrl(String addCartUrl) {
        this.addCartUrl = addCartUrl;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
