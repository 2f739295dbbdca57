/*
 * Pairs a Theme with a ShopData block, where ShopData holds a total count and the ShopItem list;
 * each ShopItem in turn carries its own Item list. All references start null and are kept by
 * reference when set.
 */
package com.mirovio.xboss.entity.shop;

import com.mirovio.xboss.entity.Theme;

import java.io.Serializable;
import java.util.List;

public class ShopPage implements Serializable {
    private static final long serialVersionUID = 1L;
    private Theme theme;
    private ShopData datas;

    /**
     * Static nested class reached through getDatas(); unlike the other list blocks here it has no
     * type field.
     */
    public static class ShopData implements Serializable {
        private static final long serialVersionUID = 1L;
        private int totalSize;
        private List<ShopItem> items;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public List<ShopItem> getItems() {
            return items;
        }

        public void setItems(List<ShopItem> items) {
            this.items = items;
        }
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public ShopData getDatas() {
        return datas;
    }

    public void setDatas(ShopData datas) {
        this.datas = datas;
    }
}
