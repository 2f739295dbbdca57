/*
 * Builds Share objects for products, shops, themes and a code-based price offer, plus a generic
 * one from raw fields. Each item builder copies name, image and url from its source. When the item
 * has no share URL, it falls back to the download-app URL resource. It fills message and
 * messageToUrl from a private text builder. Most text builders start with a fixed lead text. When
 * isUrl is true, they append the item name, then its share URL followed by a space if one exists,
 * then the download-app text.
 */
package com.mirovio.xboss.module.share.other;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.utils.UserSession;

public class ShareUtil {

    /**
     * getProductShareMsg builds the same text for either flag, so message and messageToUrl hold
     * identical price-and-name text.
     */
    public static Share shareProduct(Context context, ProductItem product) {
        Share share = new Share();
        share.setName(product.getName());
        if (TextUtils.isEmpty(product.getShareUrl()))
            share.setShareUrl(context.getResources()
                    .getString(R.string.dowm_app_url));
        else
            share.setShareUrl(product.getShareUrl());
        share.setMessage(getProductShareMsg(context, product, false));
        share.setMessageToUrl(getProductShareMsg(context, product, true));
        share.setImage(product.getImage());
        share.setUrl(product.getUrl());
        return share;
    }

    public static Share shareShop(Context context, Item product) {
        Share share = new Share();
        share.setName(product.getName());
        if (TextUtils.isEmpty(product.getShareUrl()))
            share.setShareUrl(context.getResources()
                    .getString(R.string.dowm_app_url));
        else
            share.setShareUrl(product.getShareUrl());
        // For a shop, message is only the shop description resource. messageToUrl also carries the
        // name, the share URL and the download text.
        share.setMessage(getShop(context, product, false));
        share.setMessageToUrl(getShop(context, product, true));
        share.setImage(product.getImage());
        share.setUrl(product.getUrl());
        return share;
    }

    public static Share shareTheme(Context context, Item product) {
        Share share = new Share();
        share.setName(product.getName());
        if (TextUtils.isEmpty(product.getShareUrl()))
            share.setShareUrl(context.getResources().getString(
                    R.string.dowm_app_url));
        else
            share.setShareUrl(product.getShareUrl());
        share.setMessage(getTheme(context, product, false));
        share.setMessageToUrl(getTheme(context, product, true));
        share.setImage(product.getImage());
        share.setUrl(product.getUrl());
        return share;
    }

    public static Share shareShanlb(Context context, ProductItem product) {
        Share share = new Share();
        share.setName(product.getName());
        // As in the other builders, the fallback URL is written onto the share.
        if (TextUtils.isEmpty(product.getShareUrl()))
            share.setShareUrl(context.getResources().getString(
                    R.string.dowm_app_url));
        else
            share.setShareUrl(product.getShareUrl());
        // Both message fields are built with the name, URL and download text appended.
        share.setMessage(getShanlb(context, product, true));
        share.setMessageToUrl(getShanlb(context, product, true));
        share.setImage(product.getImage());
        share.setUrl(product.getUrl());
        return share;
    }

    private static String getProduct(Context context, ProductItem product, boolean isUrl) {
        StringBuffer shareMsg = new StringBuffer();
        shareMsg.append(context.getResources().getString(R.string.product_desc));
        if (isUrl) {
            shareMsg.append(product.getName());
            if (!TextUtils.isEmpty(product.getShareUrl())) {
                shareMsg.append(product.getShareUrl());
                shareMsg.append(" ");
            }
            shareMsg.append(context.getResources().getString(R.string.dowm_app));
        }
        return shareMsg.toString();
    }

    /**
     * Yields "仅售" + trimmed price + "元，" + trimmed name. A null price or name throws
     * NullPointerException from trim(). Example: price " 9.9 " and name "Tea" give 仅售9.9元，Tea.
     */
    private static String getProductShareMsg(Context context, ProductItem product, boolean isUrl) {
        StringBuffer shareMsg = new StringBuffer();
        shareMsg.append("");
        shareMsg.append("仅售" + product.getPrice().trim() + "元，");
        shareMsg.append(product.getName().trim());

        return shareMsg.toString();
    }

    private static String getShop(Context context, Item shop, boolean isUrl) {
        StringBuffer shareMsg = new StringBuffer();
        shareMsg.append(context.getResources().getString(R.string.shop_desc));
        if (isUrl) {
            shareMsg.append(shop.getName());
            if (!TextUtils.isEmpty(shop.getShareUrl())) {
                shareMsg.append(shop.getShareUrl());
                shareMsg.append(" ");
            }
            shareMsg.append(context.getResources().getString(R.string.dowm_app));
        }
        return shareMsg.toString();
    }

    private static String getTheme(Context context, Item product, boolean isUrl) {
        StringBuffer shareMsg = new StringBuffer();
        shareMsg.append(context.getResources().getString(R.string.theme_desc));
        if (isUrl) {
            shareMsg.append(product.getName());
            if (!TextUtils.isEmpty(product.getShareUrl())) {
                shareMsg.append(product.getShareUrl());
                shareMsg.append(" ");
            }
            shareMsg.append(context.getResources().getString(R.string.dowm_app));
        }
        return shareMsg.toString();
    }

    /**
     * The lead text embeds the magic number from UserSession and the product's pprice, so the text
     * differs from one user session to another.
     */
    private static String getShanlb(Context context, ProductItem product, boolean isUrl) {
        StringBuffer shareMsg = new StringBuffer();
        shareMsg.append("亲，输入神码");
        shareMsg.append(UserSession.getMagicalNum(context));
        shareMsg.append("，商品价格立即");
        shareMsg.append(product.getPprice());
        shareMsg.append("元哦~");
        if (isUrl) {
            shareMsg.append(product.getName());
            // The share URL follows the name with no separator, then a space comes before the
            // download text. An empty URL leaves the name and the download text adjacent.
            if (!TextUtils.isEmpty(product.getShareUrl())) {
                shareMsg.append(product.getShareUrl());
                shareMsg.append(" ");
            }
            shareMsg.append(context.getResources().getString(R.string.dowm_app));
        }
        return shareMsg.toString();
    }

    /**
     * Unlike the item builders, url stays the raw argument even when empty, while shareUrl falls
     * back to the download-app URL. The same message fills both message fields.
     */
    public static Share getCommShare(Context context, String name, String head_pic, String url, String message) {
        Share share = new Share();
        share.setName(name);
        if (TextUtils.isEmpty(url))
            share.setShareUrl(context.getResources()
                    .getString(R.string.dowm_app_url));
        else
            share.setShareUrl(url);
        share.setMessage(message);
        share.setMessageToUrl(message);
        share.setImage(head_pic);
        share.setUrl(url);
        return share;
    }
}
