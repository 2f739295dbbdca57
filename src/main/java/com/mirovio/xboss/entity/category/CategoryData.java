/*
 * A page of categories shaped like common.Data, but typed to CategoryItem and declared as
 * ArrayList. type and totalSize read 0 until set, and items stays null, not empty, when never set.
 */
package com.mirovio.xboss.entity.category;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private int totalSize;
    private ArrayList<CategoryItem> items;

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

    public ArrayList<CategoryItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<CategoryItem> items) {
        this.items = items;
    }
}
