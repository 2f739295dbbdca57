/*
 * Recursive: each child is itself a CategoryItem with its own items, so a walk over the tree has
 * to stop where items is null or empty.
 */
package com.mirovio.xboss.entity.category;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;
import java.util.List;

/**
 * Category node; items holds the child categories.
 */
public class CategoryItem extends Item implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CategoryItem> items;

    public List<CategoryItem> getItems() {
        return items;
    }

    public void setItems(List<CategoryItem> items) {
        this.items = items;
    }
}
