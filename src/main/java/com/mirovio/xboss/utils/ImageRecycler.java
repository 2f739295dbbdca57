/*
 * Frees bitmaps when a list screen goes away. It walks the AdapterView's child views recursively
 * and calls recycle on every SGImageView, then asks the shared ImageLoader to drop each item's
 * image URL from its cache. The typed entry points differ only in which field of the element
 * supplies the URL. Null lists, null elements and empty URLs are skipped.
 */
package com.mirovio.xboss.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mirovio.xboss.chat.entity.gson.Data;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductImage;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.shop.ShopItem;
import com.mirovio.xboss.utils.image.ImageLoader;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 页面销毁时回收列表中的图片: 可见行里的 SGImageView 及内存缓存中对应的图片
 */
public class ImageRecycler {

    public static void recycleImages(AdapterView<?> view, List<? extends Item> items) {
        // Only views currently attached to the AdapterView are visited; the URL loop below covers
        // every item, including those whose rows are not on screen.
        recycleViews(view);
        if (items != null) {
            for (Item item : items) {
                if (item != null) {
                    recycleUrl(item.getImage());
                }
            }
        }
    }

    public static void recycleProductImages(AdapterView<?> view, List<ProductItem> items) {
        recycleImages(view, items);
    }

    public static void recycleShopImages(AdapterView<?> view, List<ShopItem> items) {
        recycleImages(view, items);
    }

    public static void recycleProductImageList(AdapterView<?> view, List<ProductImage> images) {
        recycleViews(view);
        if (images != null) {
            for (ProductImage image : images) {
                if (image != null) {
                    recycleUrl(image.getUrl());
                }
            }
        }
    }

    /**
     * 聊天圈子/成员头像
     */
    public static void checkDataList(List<Data> list) {
        if (list == null) {
            return;
        }
        for (Data data : list) {
            if (data != null) {
                recycleUrl(data.getHeadImg());
            }
        }
    }

    private static void recycleUrl(String url) {
        if (url != null && url.length() > 0) {
            ImageLoader.getInstance().recycleBitmap(url);
        }
    }

    private static void recycleViews(ViewGroup group) {
        if (group == null) {
            return;
        }
        // Depth-first: an SGImageView is recycled and not searched further, while any other
        // ViewGroup is searched child by child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SGImageView) {
                ((SGImageView) child).recycle();
            } else if (child instanceof ViewGroup) {
                recycleViews((ViewGroup) child);
            }
        }
    }
}
