/*
 * Lists ProductItem entries with a type code and a total count, passing values through unchanged.
 */
package com.mirovio.xboss.entity.product;

import java.io.Serializable;
import java.util.List;

public class ProductData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private int totalSize;
    /**
     * Null until set; setItems keeps the given list itself, so later edits by the caller appear
     * here.
     */
    private List<ProductItem> items;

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

    public List<ProductItem> getItems() {
        return items;
    }

    public void setItems(List<ProductItem> items) {
        this.items = items;
    }
}
