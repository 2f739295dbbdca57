/*
 * Turns UI actions into screen launches: each static method builds an explicit Intent for one
 * activity, packs its arguments as extras under string keys the target reads back, and starts it
 * from the given Context. Many methods only delegate, so the bottom-menu and URL entry points end
 * in the same few launchers (openHomeNewTask, openShopHome, BrowserActivity). Several launches
 * first require NetworkState.isNetworkAvailable(context, true) and silently do nothing when it
 * returns false. The ForResult variants use fixed request codes, and the caller's onActivityResult
 * must recognise them; some codes, such as 10004 and 8, are shared by more than one method. No
 * state is kept between calls.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.product.ProductImage;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.entity.scan.FlashMedia;
import com.mirovio.xboss.entity.store.BossShop;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.category.ui.BrandCategoryFragmentActivity;
import com.mirovio.xboss.module.category.ui.HomeCategoryActivity;
import com.mirovio.xboss.module.ceo.ui.CeoFragmentActivity;
import com.mirovio.xboss.module.ceo.ui.CeoHelpActivity;
import com.mirovio.xboss.module.festival.ui.FestivalActivity;
import com.mirovio.xboss.module.festival.ui.ShopWindowsActivity;
import com.mirovio.xboss.module.festival.ui.SpecialActivity;
import com.mirovio.xboss.module.index.ui.XbossHomeActivity;
import com.mirovio.xboss.module.international.ui.AllBrandActivity;
import com.mirovio.xboss.module.international.ui.GlobalHomeActivity;
import com.mirovio.xboss.module.product.ui.FeeActivity;
import com.mirovio.xboss.module.product.ui.FilterProductActivity;
import com.mirovio.xboss.module.product.ui.PopularizeProductListActivity;
import com.mirovio.xboss.module.product.ui.ProductHistoryActivity;
import com.mirovio.xboss.module.product.ui.ProductInfoActivity;
import com.mirovio.xboss.module.product.ui.ProductListActivity;
import com.mirovio.xboss.module.product.ui.ShenmaProductListActivity;
import com.mirovio.xboss.module.product.ui.ThemeProductListActivity;
import com.mirovio.xboss.module.product.ui.XBossProductListActivity;
import com.mirovio.xboss.module.scanner.ui.DecoderActivity;
import com.mirovio.xboss.module.scanner.ui.ScannerActivity;
import com.mirovio.xboss.module.scanner.ui.ScannerHistoryActivity;
import com.mirovio.xboss.module.scanner.ui.ScannerProductsActivity;
import com.mirovio.xboss.module.search.ui.SearchActivity;
import com.mirovio.xboss.module.search.ui.SearchGoodsResultActivity;
import com.mirovio.xboss.module.search.ui.SearchStoreResultActivity;
import com.mirovio.xboss.module.setting.ui.SettingActivity;
import com.mirovio.xboss.module.setting.ui.SuggestionActivity;
import com.mirovio.xboss.module.share.ui.ShareActivity;
import com.mirovio.xboss.module.shop.ui.MyShopEditActivity;
import com.mirovio.xboss.module.shop.ui.MyShopInfoActivity;
import com.mirovio.xboss.module.shop.ui.ShopInfoActivity;
import com.mirovio.xboss.module.shop.ui.ShopsFragementActivity;
import com.mirovio.xboss.module.shop.ui.StoreAddFragmentActivity;
import com.mirovio.xboss.module.shop.ui.StoreProductListActivity;
import com.mirovio.xboss.module.shop.ui.ThemeShopsActivity;
import com.mirovio.xboss.module.shop.ui.ThemeShopsProductActivity;
import com.mirovio.xboss.module.start.ui.ImagesActivity;
import com.mirovio.xboss.module.team.ui.TeamHotListActivity;
import com.mirovio.xboss.module.user.ui.BindPhoneActivity;
import com.mirovio.xboss.module.user.ui.FavoriteFragmentActivity;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.module.user.ui.MineFragmentActivity;
import com.mirovio.xboss.module.user.ui.XbossRegistActivity;
import com.mirovio.xboss.module.user.ui.XbossRegistInfoActivity;
import com.mirovio.xboss.module.video.ui.VideoActivity;
import com.mirovio.xboss.module.webpage.ui.BrowserActivity;
import com.mirovio.xboss.module.webpage.ui.ShopHomeActivity;
import com.mirovio.xboss.module.webpage.ui.SkuBrowserActivity;
import com.mirovio.xboss.module.webpage.ui.ZoomBrowserActivity;
import com.mirovio.xboss.request.UrlBuilder;

import java.util.List;

/**
 * 跳转指挥官
 */
public class Navigator {

    //////////////////////////////////////////////////////
    // 扫描跳转相关指令
    //////////////////////////////////////////////////////

    public static void openScanner(Context context) {
        Intent it = new Intent();
        it.setClass(context, ScannerActivity.class);
        // setFlags replaces any flags already on the Intent; with CLEAR_TOP alone, a
        // ScannerActivity already in the task is finished along with everything above it and then
        // recreated, so the scanner is never stacked twice.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 底部菜单
    //////////////////////////////////////////////////////

    public static void toMall(Context context) {
        // The mall tab does not build its own Intent; it reuses the home launcher, so changing
        // openHomeNewTask's flags changes this tab too.
        openHomeNewTask(context);
    }

    public static void toShop(Context context) {
        // Delegates to the login check, so an anonymous user tapping the shop tab lands on
        // LoginActivity instead of their shop.
        openMyShopInfoOrLogin(context);
    }

    public static void toScanner(Context context) {
        openScanner(context);
    }

    public static void toMyZone(Context context, int currentIndex) {
        // currentIndex is passed unchanged as the "currentIndex" extra, which selects the starting
        // page inside MineFragmentActivity.
        openMineTab(context, currentIndex);
    }

    public static void openScannerHistory(Context context) {
        // Plain launch with no flags or extras, so each call pushes a new history screen.
        Intent it = new Intent(context, ScannerHistoryActivity.class);
        context.startActivity(it);
    }

    public static void dialPhone(Context context, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; placing the call is left to
        // the user, so no call permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended unchecked, e.g. "12345" gives "tel:12345"; a null phoneNum
        // becomes "tel:null" through string concatenation.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        // With no app able to handle the dial Intent, startActivity would throw
        // ActivityNotFoundException; the resolveActivity check turns that case into a silent
        // no-op.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    //////////////////////////////////////////////////////
    // 首页
    //////////////////////////////////////////////////////

    /**
     * 处理 index 版本信息后返回首页
     */
    public static void restartHome(Context context) {
        PreferenceUtils sp = new PreferenceUtils(context, "UserInfo");
        sp.getInt("indexVersion", -1);
        // Ends in the same CLEAR_TOP | SINGLE_TOP launch as openHomeNewTask.
        Navigator.openHomeNewTask(context);
    }

    public static void openHomeClearingIndex(Context context) {
        PreferenceUtils sp = new PreferenceUtils(context, "UserInfo");
        sp.getInt("indexVersion", -1);
        Intent it = new Intent();
        it.setClass(context, XbossHomeActivity.class);
        // Unlike openHomeNewTask, SINGLE_TOP is absent, so an existing XbossHomeActivity is
        // finished and recreated rather than given the Intent through onNewIntent. NEW_TASK also
        // lets this run from a non-Activity Context.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  // 新任务
                Intent.FLAG_ACTIVITY_CLEAR_TOP);      // 清空其上的activity
        context.startActivity(it);
    }

    public static void openHomeNewTask(Context context) {
        Intent it = new Intent();
        it.setClass(context, XbossHomeActivity.class);
        // CLEAR_TOP pops every screen above an existing home instance, and SINGLE_TOP makes that
        // instance receive the Intent instead of being recreated; without SINGLE_TOP, the home
        // page would reload from scratch.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP    //清空其上的activity
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);   //复用栈顶实例
        context.startActivity(it);
    }

    public static void openRegistInfo(Context context) {
        Intent it = new Intent();
        it.setClass(context, XbossRegistInfoActivity.class);
        context.startActivity(it);
    }

    public static void openIntroduce(Context context) {
        // The target is given as a class-name string, so nothing checks it at build time; if no
        // activity with that name is declared, startActivity throws ActivityNotFoundException at
        // runtime.
        Intent it = new Intent();
        // The Xboss guide is the old activity.home.XbossIntroductActivity, named here so that this
        // class does not depend on the old activity layer being built.
        it.setClassName(context, "com.mirovio.xboss.activity.home.XbossIntroductActivity");
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP    //清空其上的activity
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);   //复用栈顶实例
        context.startActivity(it);
    }

    /**
     * 注册页的 "什么是Xboss" 提示, 与 openIntroduce 同一介绍页
     */
    public static void showBossTip(Context context) {
        // Pure alias: any change to openIntroduce's target or flags also changes what the register
        // page shows.
        openIntroduce(context);
    }

    public static void openFestival(Context context) {
        Intent it = new Intent();
        it.setClass(context, FestivalActivity.class);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 店铺相关
    //////////////////////////////////////////////////////

    public static void openStoreProducts(Context context, String shopId) {
        Intent it = new Intent();
        it.setClass(context, StoreProductListActivity.class);
        // shopId travels under the key "shopId"; a null id is still put and started, so the target
        // screen must handle it.
        it.putExtra("shopId", shopId);
        context.startActivity(it);
    }

    public static void openStoreAdd(Context context, String shopId) {
        Intent it = new Intent();
        it.setClass(context, StoreAddFragmentActivity.class);
        it.putExtra("shopId", shopId);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 区分外链还是内链
    //////////////////////////////////////////////////////

    public static void openUrl(Context context, String url) {
        // Passes a null Item, so BrowserActivity receives a null "item.key" extra for every plain
        // URL.
        openUrlWithItem(context, null, url);
    }

    public static void openUrlWithItem(Context context, Item item, String url) {
        // TextUtils.isEmpty covers both null and "", so an empty URL opens nothing and gives no
        // feedback.
        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("/shop/toShopIndex") > 0) {
                openShopHome(context, item, url);
            } else {
                // Every other non-empty URL, internal or external, opens in BrowserActivity with
                // the optional Item attached.
                Intent it = new Intent();
                it.setClass(context, BrowserActivity.class);
                it.putExtra("url", url);
                it.putExtra("item.key", item);
                context.startActivity(it);
            }
        }
    }

    /**
     * 带返回参数,请求码是10004.
     */
    public static void openUrlForResult10004(Activity context, String url) {
        // Same emptiness test as TextUtils.isEmpty, written out by hand.
        if (url != null && !("").equals(url)) {
            Intent it = new Intent();
            it.setClass(context, BrowserActivity.class);
            it.putExtra("url", url);
            // Request code 10004 is also used by openLoginForResult10004, so a caller that starts
            // both must tell the results apart by other means.
            context.startActivityForResult(it, 10004);
        }
    }

    /**
     * 带返回参数,请求码是10014.
     */
    public static void openUrlForResult10014(Activity context, String url) {
        if (url != null && !("").equals(url)) {
            Intent it = new Intent();
            it.setClass(context, BrowserActivity.class);
            it.putExtra("url", url);
            // Identical to openUrlForResult10004 apart from request code 10014.
            context.startActivityForResult(it, 10014);
        }
    }

    //////////////////////////////////////////////////////
    // 淘铺相关
    //////////////////////////////////////////////////////

    public static void openShopsFragment(Context context, Item item) {
        Intent it = new Intent();
        it.setClass(context, ShopsFragementActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 分类,品牌相关
    //////////////////////////////////////////////////////

    public static void openCategoryTab(Context context) {
        // Category and brand share one activity; the "tabIndex" string ("category" or "brand")
        // picks the visible tab.
        openBrandCategory(context, "category");
    }

    public static void openBrandCategory(Context context, String tabIndex) {
        Intent it = new Intent();
        it.setClass(context, BrandCategoryFragmentActivity.class);
        it.putExtra("tabIndex", tabIndex);
        context.startActivity(it);
    }

    public static void openBrandTab(Context context) {
        openBrandCategory(context, "brand");
    }

    public static void openHomeCategory(Context context, Item item) {
        Intent it = new Intent();
        it.setClass(context, HomeCategoryActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 搜索相关
    //////////////////////////////////////////////////////

    public static void openSearchDefault(Context context) {
        // Default search: mode AppConfig.MODE_ONE and an empty key, so the search screen opens
        // with no preset query.
        openSearch(context, AppConfig.MODE_ONE, "");
    }

    public static void openSearch(Context context, int type, String key) {
        Intent it = new Intent();
        it.setClass(context, SearchActivity.class);
        it.putExtra("key", key);
        it.putExtra("type", type);
        context.startActivity(it);
    }

    public static void openSearchGoodsResult(Activity context, int type, String key) {
        Intent it = new Intent();
        it.setClass(context, SearchGoodsResultActivity.class);
        it.putExtra("type", type);
        it.putExtra("key", key);
        // Both result screens use request code 8, so onActivityResult in the caller cannot tell
        // goods from stores by request code alone.
        context.startActivityForResult(it, 8);
    }

    public static void openSearchStoreResult(Activity context, int type, String key) {
        Intent it = new Intent();
        it.setClass(context, SearchStoreResultActivity.class);
        it.putExtra("type", type);
        it.putExtra("key", key);
        context.startActivityForResult(it, 8);
    }

    //////////////////////////////////////////////////////
    // 商品详情相关
    //////////////////////////////////////////////////////

    public static void openProductInfoWithTag(Context context, Item item, int startTag) {
        // The launch happens only when the network check returns true; offline taps drop the
        // Intent and rely on that check for any feedback.
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductInfoActivity.class);
            it.putExtra("item.key", item);
            it.putExtra("startTag", startTag);
            context.startActivity(it);
        }
    }

    /**
     * 商品详情页
     *
     * @param isFlashMedia true:闪媒商品, false:非闪媒商品
     */
    public static void openProductInfoFlash(Context context, Item item, boolean isFlashMedia) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductInfoActivity.class);
            it.putExtra("item.key", item);
            // The "isFlashMedia" extra is a primitive boolean, so the detail page sees false
            // unless the caller passes true.
            it.putExtra("isFlashMedia", isFlashMedia);
            context.startActivity(it);
        }
    }

    public static void openProductInfoWithCode(Context context, Item item, boolean isFlashMedia, String code) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductInfoActivity.class);
            it.putExtra("item.key", item);
            it.putExtra("isFlashMedia", isFlashMedia);
            // Adds the raw "code" string to the flash-media flag, for detail pages opened from a
            // scanned code.
            it.putExtra("code", code);
            context.startActivity(it);
        }
    }

    public static void openProductInfoWithMedia(Context context, Item item, FlashMedia media, boolean isFlashMedia) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductInfoActivity.class);
            it.putExtra("item.key", item);
            // Passes the FlashMedia object under "FlashMedia.key" together with the Item, so the
            // detail page gets both.
            it.putExtra("FlashMedia.key", media);
            it.putExtra("isFlashMedia", isFlashMedia);
            context.startActivity(it);
        }
    }

    public static void openProductPage(Context context, ProductPage page) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductInfoActivity.class);
            // Only "page.key" is set here; no Item is passed, so ProductInfoActivity must be able
            // to start from a ProductPage alone.
            it.putExtra("page.key", page);
            context.startActivity(it);
        }
    }

    public static void openFee(Context context, ProductItem item) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, FeeActivity.class);
            // Fee screen gets a ProductItem, not an Item, under the same "item.key" name; the
            // reader must expect that type.
            it.putExtra("item.key", item);
            context.startActivity(it);
        }
    }

    public static void openProductList(Context context, Item item, boolean isFlashMedia) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductListActivity.class);
            // ProductListActivity is reached through three variants that differ only in extras:
            // this base pair, an origin flag, or a FlashMedia.
            it.putExtra("item.key", item);
            it.putExtra("isFlashMedia", isFlashMedia);
            context.startActivity(it);
        }
    }

    public static void openProductListFromIndex(Context context, Item item, boolean isFlashMedia, boolean isComeFromIndex) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductListActivity.class);
            it.putExtra("item.key", item);
            it.putExtra("isFlashMedia", isFlashMedia);
            // "isComeFromIndex" is the only difference from openProductList, so the list can tell
            // it was opened from the home page.
            it.putExtra("isComeFromIndex", isComeFromIndex);
            context.startActivity(it);
        }
    }

    public static void openProductListWithMedia(Context context, Item item, FlashMedia media, boolean isFlashMedia) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ProductListActivity.class);
            it.putExtra("item.key", item);
            it.putExtra("FlashMedia.key", media);
            it.putExtra("isFlashMedia", isFlashMedia);
            context.startActivity(it);
        }
    }

    // 请求码 10016
    public static void openFilterProducts(Activity context, String id, String keyword, Boolean isShowBrand) {
        // Not gated on the network check, unlike the product launchers above; the result comes
        // back with request code 10016.
        Intent it = new Intent();
        it.setClass(context, FilterProductActivity.class);
        it.putExtra("id", id);
        it.putExtra("keyword", keyword);
        // isShowBrand is a boxed Boolean, so putExtra uses its Serializable overload and a null
        // stays null instead of becoming false.
        it.putExtra("isShowBrand", isShowBrand);
        context.startActivityForResult(it, 10016);
    }

    //////////////////////////////////////////////////////
    // 收藏,设置相关
    //////////////////////////////////////////////////////

    public static void openFavorites(Context context) {
        // Favorites, CEO help and CEO launch only when the network check passes.
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, FavoriteFragmentActivity.class);
            context.startActivity(it);
        }
    }

    public static void openCeoHelp(Context context) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, CeoHelpActivity.class);
            context.startActivity(it);
        }
    }

    public static void openCeo(Context context) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, CeoFragmentActivity.class);
            context.startActivity(it);
        }
    }

    public static void openSettings(Activity context) {
        Intent it = new Intent();
        it.setClass(context, SettingActivity.class);
        // Settings returns through request code 10006, so the caller can react, for example after
        // logout, in onActivityResult.
        context.startActivityForResult(it, 10006);
    }

    public static void openSuggestion(Context context) {
        Intent it = new Intent();
        it.setClass(context, SuggestionActivity.class);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    //  店铺详情相关
    //////////////////////////////////////////////////////

    public static void openShopHome(Context context, Item item, String url) {
        Intent it = new Intent();
        // All shop-home launches end here; item may be null when only a URL is known, as in
        // openShopHomeUrl and openUrlWithItem.
        it.setClass(context, ShopHomeActivity.class);
        it.putExtra("item.key", item);
        it.putExtra("url", url);
        context.startActivity(it);
    }

    public static void openGlobalHome(Context context) {
        Intent it = new Intent();
        it.setClass(context, GlobalHomeActivity.class);
        context.startActivity(it);
    }

    public static void openShopHomeUrl(Context context, String url) {
        // Shorthand for a shop home with no Item, so "item.key" arrives as null.
        openShopHome(context, null, url);
    }


    public static void openSkuBrowserForResult(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The context is cast to Activity before startActivityForResult, so callers must pass
            // an Activity; any other Context throws ClassCastException. The result returns with
            // request code 10009.
            Intent it = new Intent();
            it.setClass(context, SkuBrowserActivity.class);
            it.putExtra("url", url);
            ((Activity) context).startActivityForResult(it, 10009);
        }
    }

    public static void openSkuBrowserWithParam(Context context, String url, String skuMessage) {
        if (!TextUtils.isEmpty(url)) {
            Intent it = new Intent();
            it.setClass(context, SkuBrowserActivity.class);
            it.putExtra("url", url);
            // The sku message goes under SkuBrowserActivity.sku_bottom_param, and the result
            // returns with request code 10005 rather than 10009.
            it.putExtra(SkuBrowserActivity.sku_bottom_param, skuMessage);
            ((Activity) context).startActivityForResult(it, 10005);
        }
    }

    //////////////////////////////////////////////////////
    // 分享相关,图片相关
    //////////////////////////////////////////////////////
    public static void openShare(Context context, Share share) {
        Intent it = new Intent();
        it.setClass(context, ShareActivity.class);
        // The Share object is the whole payload; the share screen renders from "share.key".
        it.putExtra("share.key", share);
        context.startActivity(it);
    }

    public static void openShareTransparent(Context context, Share share, boolean transparent) {
        Intent it = new Intent();
        it.setClass(context, ShareActivity.class);
        it.putExtra("share.key", share);
        // "share.transparent" is set only by this variant, so openShare leaves it absent and the
        // reader's default applies.
        it.putExtra("share.transparent", transparent);
        context.startActivity(it);
    }

    public static void openImages(Context context, int index, List<ProductImage> images) {
        Intent it = new Intent();
        it.setClass(context, ImagesActivity.class);
        // The ProductImage list is flattened to a String[] of URLs, one per image in order; a null
        // list throws NullPointerException, and an empty list gives an empty array.
        String[] urls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            urls[i] = images.get(i).getUrl();
        }
        it.putExtra("imageUrls", urls);
        it.putExtra("index", index);
        // addFlags keeps any existing flags, and NEW_TASK allows a non-Activity Context such as an
        // application context to start the viewer.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 其他
    //////////////////////////////////////////////////////

    public static void openMineTab(Context context, int currentIndex) {
        Intent it = new Intent();
        it.setClass(context, MineFragmentActivity.class);
        // CLEAR_TOP brings an existing MineFragmentActivity forward by finishing the screens above
        // it, and then currentIndex picks the page.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("currentIndex", currentIndex);
        context.startActivity(it);
    }

    public static void openImageUrls(Context context, String[] imageUrls) {
        Intent it = new Intent();
        it.setClass(context, ImagesActivity.class);
        // Unlike openImages, no "index" extra and no NEW_TASK flag are set, so the viewer starts
        // at its default position and needs an Activity-capable Context.
        it.putExtra("imageUrls", imageUrls);
        context.startActivity(it);
    }

    public static void openVideo(Context context, String url) {
        // The URL is passed without an emptiness check, unlike the browser launchers.
        Intent it = new Intent(context, VideoActivity.class);
        it.putExtra("url", url);
        context.startActivity(it);
    }

    public static void openZoomBrowser(Context context, String url) {
        // Empty or null URLs are ignored, as in openSkuBrowserForResult.
        if (!TextUtils.isEmpty(url)) {
            Intent it = new Intent();
            it.setClass(context, ZoomBrowserActivity.class);
            it.putExtra("url", url);
            context.startActivity(it);
        }
    }

    public static void openShopCart(Context context) {
        Intent it = new Intent();
        it.setClass(context, BrowserActivity.class);
        // The cart page URL is the API base URL plus "/mirovio/rest/shopcart/list", so it follows
        // whichever base URL AppConfig returns at call time.
        it.putExtra("url", AppConfig.getApiBaseUrl() + "/mirovio/rest/shopcart/list");
        it.putExtra("load.type", true);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 登录,注册相关
    //////////////////////////////////////////////////////

    public static void openLogin(Context context) {
        // Bare login with no "fromBrowns" flag, matching the anonymous path of
        // openMyShopInfoOrLogin.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void openLoginFromBrowse(Context context) {
        Intent it = new Intent(context, LoginActivity.class);
        // "fromBrowns" marks logins triggered from browsing; the key is spelled exactly this way
        // and must match the name LoginActivity reads.
        it.putExtra("fromBrowns", true);
        context.startActivity(it);
    }

    public static void openLoginForResult10015(Context context) {
        // The ForResult login variants differ only in request code (10015, 10010, 10004, 10012,
        // 100011), and each casts context to Activity, so a non-Activity Context throws
        // ClassCastException.
        Intent it = new Intent(context, LoginActivity.class);
        it.putExtra("fromBrowns", true);
        ((Activity) context).startActivityForResult(it, 10015);
    }

    public static void openLoginForResult10010(Context context) {
        Intent it = new Intent(context, LoginActivity.class);
        it.putExtra("fromBrowns", true);
        ((Activity) context).startActivityForResult(it, 10010);
    }

    public static void openLoginForResult10004(Context context) {
        Intent it = new Intent(context, LoginActivity.class);
        it.putExtra("fromBrowns", true);
        ((Activity) context).startActivityForResult(it, 10004);
    }

    public static void openLoginForResult100011(Context context) {
        // This variant alone omits the "fromBrowns" extra, so LoginActivity treats it like a bare
        // login.
        Intent it = new Intent(context, LoginActivity.class);
        ((Activity) context).startActivityForResult(it, 100011);
    }

    public static void openLoginForResult10012(Context context) {
        Intent it = new Intent(context, LoginActivity.class);
        it.putExtra("fromBrowns", true);
        ((Activity) context).startActivityForResult(it, 10012);
    }

    public static void openRegistForResult(Activity context) {
        // Registration returns through request code 10007; this overload takes an Activity
        // directly, so no cast is needed.
        context.startActivityForResult(new Intent(context, XbossRegistActivity.class),
                10007);
    }

    public static void openBindPhone(Context context, String userName, String idKey, String isForced, String tag) {
        Intent it = new Intent(context, BindPhoneActivity.class);
        // Extra keys are lowercase ("idkey", "username") even though the parameters are camelCase;
        // isForced is passed as a String, not a boolean.
        it.putExtra("idkey", idKey);
        it.putExtra("username", userName);
        it.putExtra("isForced", isForced);
        it.putExtra("tag", tag);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    //  专题相关
    //////////////////////////////////////////////////////
    public static void openThemeShops(Context context, Item item) {
        // The theme and special launchers below share one pattern: an Item under "item.key" and a
        // plain launch with no network check.
        Intent it = new Intent();
        it.setClass(context, ThemeShopsActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    public static void openThemeShopsProduct(Context context, Item item) {
        Intent it = new Intent();
        it.setClass(context, ThemeShopsProductActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    public static void openThemeProductList(Context context, Item item) {
        Intent it = new Intent();
        it.setClass(context, ThemeProductListActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    public static void openShenmaProductList(Context context, Item item) {
        Intent it = new Intent();
        // Same Item payload as the other list screens; only the target class differs.
        it.setClass(context, ShenmaProductListActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    public static void openXBossProductList(Context context, Item item) {
        Intent it = new Intent();
        it.setClass(context, XBossProductListActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    public static void openShopWindows(Context context, Item item) {
        Intent it = new Intent();
        it.setClass(context, ShopWindowsActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    public static void openSpecial(Context context, Item item) {
        Intent it = new Intent();
        it.setClass(context, SpecialActivity.class);
        it.putExtra("item.key", item);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 我的足迹
    //////////////////////////////////////////////////////
    public static void openProductHistory(Context context) {
        Intent it = new Intent();
        it.setClass(context, ProductHistoryActivity.class);
        context.startActivity(it);
    }

    //////////////////////////////////////////////////////
    // 推广商品相关
    //////////////////////////////////////////////////////

    public static void openPopularizeProducts(Context context) {
        // Popularized products and the scanner product list are gated on the network check; the
        // history and decoder screens are not.
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, PopularizeProductListActivity.class);
            context.startActivity(it);
        }
    }

    //释义列表
    public static void openScannerProducts(Context context, ProductPage page) {
        if (NetworkState.isNetworkAvailable(context, true)) {
            Intent it = new Intent();
            it.setClass(context, ScannerProductsActivity.class);
            // The scanner result list reuses the "page.key" name that openProductPage uses for
            // ProductInfoActivity.
            it.putExtra("page.key", page);
            context.startActivity(it);
        }
    }

    //进入释义页
    public static void openDecoder(Context context, String codeType, String code) {
        Intent it = new Intent();
        it.setClass(context, DecoderActivity.class);
        // Both the code text and its type string are passed as they are, so the decoder screen
        // decides how to interpret them.
        it.putExtra("code", code);
        it.putExtra("codeType", codeType);
        context.startActivity(it);
    }

    /**
     * 若url不为空,进入booss首页;
     * 否则进入全球购首页.
     */
    public static void openItemUrl(Context context, Item item) {
        // A null item throws NullPointerException here. With a non-empty URL the item opens as a
        // shop home; otherwise the global-shopping home opens and the item is dropped.
        if (!TextUtils.isEmpty(item.getUrl())) {
            openShopHome(context, item, item.getUrl());
        } else {
            Navigator.openGlobalHome(context);
        }
    }

    /**
     * 所有品牌列表。
     */
    public static void openAllBrands(Context context) {
        Intent it = new Intent();
        it.setClass(context, AllBrandActivity.class);
        context.startActivity(it);
    }

    public static void openTeamHotList(Context context, boolean isComeFromIndex) {
        // Only the origin flag is passed; the hot list loads its own content.
        Intent it = new Intent();
        it.setClass(context, TeamHotListActivity.class);
        it.putExtra("isComeFromIndex", isComeFromIndex);
        context.startActivity(it);
    }

    /**
     * 如已经登录且有用户标记，取item的counterUrl，并且格式化。
     * 否则直接取item的url。
     */
    public static void openItemOrCounter(Context context, Item item) {
        String url;
        // Three cases pick the URL. A logged-out user gets item.getUrl(). A logged-in user with a
        // user tag gets counterUrl passed through UrlBuilder.appendLeaguerParams. A logged-in user
        // without a tag falls back to item.getUrl().
        if (!UserSession.isLoggedIn(context)) {
            url = item.getUrl();
        } else {
            if (UserSession.hasUserTag(context)) {
                url = UrlBuilder.appendLeaguerParams(context, item.getCounterUrl());
            } else {
                url = item.getUrl();
            }
        }
        // Goes through openUrl, so an empty result silently opens nothing, and a URL containing
        // "/shop/toShopIndex" after its first character opens as a shop home.
        Navigator.openUrl(context, url);
    }

    /**
     * 打开我的商铺，未登录时进入登录页
     */
    public static void openMyShopInfoOrLogin(Context context) {
        // The login state is read from UserSession at each call, so it always reflects the current
        // session.
        if (UserSession.isLoggedIn(context)) {
            Intent it = new Intent();
            it.setClass(context, MyShopInfoActivity.class);
            context.startActivity(it);
        } else {
            // Anonymous users get a bare login with no request code, so they must navigate back to
            // the shop themselves after logging in.
            Intent it = new Intent();
            it.setClass(context, LoginActivity.class);
            context.startActivity(it);
        }
    }

    public static void openShopInfo(Context context, String shopId, String shopName) {
        Intent it = new Intent();
        it.setClass(context, ShopInfoActivity.class);
        // Both the id and the display name are passed, so the info screen can show a title before
        // loading.
        it.putExtra("shopId", shopId);
        it.putExtra("shopName", shopName);
        context.startActivity(it);
    }

    public static void openMyShopEdit(Context context, BossShop bossShop) {
        Intent it = new Intent();
        it.setClass(context, MyShopEditActivity.class);
        // The BossShop object is handed over whole under "bossShop", so the edit screen starts
        // from the caller's data instead of refetching.
        it.putExtra("bossShop", bossShop);
        context.startActivity(it);
    }

}
