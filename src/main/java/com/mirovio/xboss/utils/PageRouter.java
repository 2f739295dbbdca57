/*
 * Maps page requests from web content to native screens or to web pages. Supported targets go
 * through Navigator, ChatNavigator or a URL built from the configured API base plus a UrlBuilder
 * path. Unsupported targets only write a warning through unsupported(). Several requests share a
 * destination; for example, the shop product list, shop home and shop functions all end in
 * openMyShopInfoOrLogin.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.request.UrlBuilder;

/**
 * 网页(JS 类型6等)要求打开的页面. 本应用没有对应本地页面的功能(鑫币、充值、优惠券、头条、
 * 菜单码、优惠券人群)只记录日志.
 */
public class PageRouter {

    private static final String TAG = "PageRouter";

    /**
     * The item and the flash-media flag go straight to Navigator.openProductInfoFlash.
     */
    public static void openProductDetail(Activity activity, Item item, boolean isFlashMedia) {
        Navigator.openProductInfoFlash(activity, item, isFlashMedia);
    }

    /**
     * 商品编辑: 打开商品页, item 的 clientOp 为 "3"
     */
    public static void openProductEdit(Activity activity, Item item, boolean isFlashMedia) {
        // Makes the same call as openProductDetail; any edit behaviour depends on what the item
        // carries.
        Navigator.openProductInfoFlash(activity, item, isFlashMedia);
    }

    /**
     * 首页标签(0 逛逛)
     */
    public static void openMainTab(Activity activity, int index) {
        Navigator.openHomeNewTask(activity);
    }

    public static void openMyCoins(Activity activity) {
        // Logs a warning only; nothing is opened.
        unsupported("openMyCoins");
    }

    public static void openBindBankCard(Activity activity) {
        // Loads the API base URL plus PAY_CARD_LIST_PATH through Navigator.openUrl.
        Navigator.openUrl(activity, AppConfig.getApiBaseUrl() + UrlBuilder.PAY_CARD_LIST_PATH);
    }

    public static void openRecharge(Activity activity) {
        unsupported("openRecharge");
    }

    /**
     * 店铺商品列表 / 店铺首页: 我的店铺
     */
    public static void openShopProductList(Activity activity) {
        // Same destination as openShopHome and openShopFunction.
        Navigator.openMyShopInfoOrLogin(activity);
    }

    public static void openShopHome(Activity activity) {
        Navigator.openMyShopInfoOrLogin(activity);
    }

    public static void openHeadlines(Activity activity) {
        unsupported("openHeadlines");
    }

    public static void openMyCoupons(Activity activity) {
        unsupported("openMyCoupons");
    }

    /**
     * 鑫公告: 消息页
     */
    public static void openAnnouncements(Activity activity) {
        Navigator.openUrl(activity, AppConfig.getApiBaseUrl() + UrlBuilder.HOME_MESSAGE_PATH);
    }

    /**
     * 鑫潮品: 推荐页
     */
    public static void openTrendProducts(Activity activity) {
        Navigator.openUrl(activity, AppConfig.getApiBaseUrl() + UrlBuilder.HOME_RECOMMEND_PATH);
    }

    public static void openCommunity(Activity activity, Item item) {
        // A null item or an empty URL opens nothing; the URL is used exactly as given, without the
        // API base.
        if (item != null && !TextUtils.isEmpty(item.getUrl())) {
            Navigator.openUrl(activity, item.getUrl());
        }
    }

    public static void openInSystemBrowser(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Hands the URL to an external app, unlike openInnerUrl, which goes through
        // Navigator.openUrl; if no app can handle it, nothing happens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public static void openInnerUrl(Activity activity, String url) {
        Navigator.openUrl(activity, url);
    }

    public static void openMenu(Activity activity, String code) {
        // The menu code only ends up in the warning text.
        unsupported("openMenu " + code);
    }

    /**
     * 聊天和动态消息
     */
    public static void openMessages(Activity activity, String areaType) {
        ChatNavigator.openHome(activity);
    }

    /**
     * 店铺管理功能
     */
    public static void openShopFunction(Activity activity, String code, String title) {
        Navigator.openMyShopInfoOrLogin(activity);
    }

    public static void addContactsToCoupon(Activity activity, String[] peopleInfo) {
        unsupported("addContactsToCoupon");
    }

    /**
     * Every unsupported page ends here as a warning under tag PageRouter, for example
     * "openRecharge: no such page in this app".
     */
    private static void unsupported(String what) {
        LogFilter.logWarn(TAG, what + ": no such page in this app");
    }
}
