/*
 * Extends Item with a product list of plain Item entries, kept by reference as set.
 */
package com.mirovio.xboss.entity.shop;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;
import java.util.List;

public class ShopItem extends Item implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so an empty list and a missing one are different states.
     */
    private List<Item> product;

    public List<Item> getProduct() {
        return product;
    }

    public void setProduct(List<Item> product) {
        this.product = product;
    }
}
