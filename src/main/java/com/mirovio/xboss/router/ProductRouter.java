/*
 * Every path ends in exactly one Navigator call, and in openItem the first matching rule wins. An
 * item that matches nothing opens a product list. openProduct and openItem drop null items
 * silently, and route ignores an empty url.
 */
package com.mirovio.xboss.router;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.entity.home.XbossGoodsItem;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.entity.index.TradeRecoder;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.utils.Navigator;

/**
 * Opens the screen an item names: by its type, its fixed collection id, its class, or its url.
 */
public class ProductRouter {

    /**
     * These codes are compared with Item.getType() by string equality, so a type must match
     * exactly: "5" matches, but " 5" and "05" do not.
     */
    public static final String TYPE_PRODUCT = "5";
    public static final String TYPE_THEME_SHOP_PRODUCTS = "21";
    public static final String TYPE_THEME_SHOPS = "22";
    public static final String TYPE_SHOP_WINDOWS = "24";
    public static final String TYPE_HOME_GOODS = "25";
    public static final String TYPE_SPECIAL = "29";
    public static final String TYPE_FLASH_MEDIA = "30";

    /** 神码专区 / xboss 商品 */
    public static final String ID_XBOSS_PRODUCTS = "14-0";
    /** 全球购 */
    public static final String ID_GLOBAL = "31-0";

    /**
     * 商品详情; item 的 id, sourceFrom, sourceTag 随请求发送
     */
    public static void openProduct(Context context, Item item) {
        // A null item returns without opening anything, so the caller gets no feedback.
        if (item == null) {
            return;
        }
        // Every product-detail route in this class ends here with the flag false.
        Navigator.openProductInfoFlash(context, item, false);
    }

    public static void openProductDetail(Context context, XbossProductItem item) {
        openProduct(context, item);
    }

    public static void openItem(Context context, Item item) {
        if (item == null) {
            return;
        }
        String type = item.getType();
        String id = item.getId();
        // The type is checked before the id and the class. For example, an item of type "5" whose
        // id is "31-0" opens the product, not the global home.
        if (TYPE_PRODUCT.equals(type)) {
            openProduct(context, item);
        } else if (TYPE_THEME_SHOP_PRODUCTS.equals(type)) {
            Navigator.openThemeShopsProduct(context, item);
        } else if (TYPE_THEME_SHOPS.equals(type)) {
            Navigator.openThemeShops(context, item);
        } else if (TYPE_SHOP_WINDOWS.equals(type)) {
            Navigator.openShopWindows(context, item);
        } else if (TYPE_SPECIAL.equals(type)) {
            Navigator.openSpecial(context, item);
        } else if (TYPE_FLASH_MEDIA.equals(type)) {
            Navigator.openProductList(context, item, true);
        } else if (TYPE_HOME_GOODS.equals(type)) {
            Navigator.openProductList(context, item, false);
        } else if (ID_XBOSS_PRODUCTS.equals(id)) {
            Navigator.openXBossProductList(context, item);
        } else if (ID_GLOBAL.equals(id)) {
            Navigator.openGlobalHome(context);
        } else if (item instanceof ProductItem || item instanceof XbossProductItem
                || item instanceof XbossGoodsItem || item instanceof TradeRecoder) {
            openProduct(context, item);
        } else if (item instanceof CategoryItem) {
            // A CategoryItem with no listed type opens the list with false, the same as the final
            // fallback.
            Navigator.openProductList(context, item, false);
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            Navigator.openUrlWithItem(context, item, item.getUrl());
        } else {
            Navigator.openProductList(context, item, false);
        }
    }

    /**
     * 网页返回时的跳转: 打开 url, 带上订单号
     */
    public static void route(Context context, String url, String orderId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String target = url;
        // The separator depends on whether url already has a query: "a?b=1" with orderId "7" gives
        // "a?b=1&orderId=7", while "a" gives "a?orderId=7". An empty or null orderId leaves url
        // unchanged.
        if (!TextUtils.isEmpty(orderId)) {
            target = url + (url.indexOf('?') >= 0 ? "&" : "?") + "orderId=" + orderId;
        }
        Navigator.openUrl(context, target);
    }
}
