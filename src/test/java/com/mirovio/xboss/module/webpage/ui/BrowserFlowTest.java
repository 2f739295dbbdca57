/*
 * Drives the in-app browser screens end to end under Robolectric against the local test server
 * reached through AppHost. Each test opens a server URL with Navigator, checks which screen it
 * lands on, and then acts as the web page. The page's part is played by calling the "Global"
 * JavaScript bridge directly, or by feeding child-screen results back with receiveResult. Each
 * result is checked through the last URL the WebView loaded, where the app writes its javascript:
 * callbacks.
 */
package com.mirovio.xboss.module.webpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.webpage.javascript.JsToBrowser;
import com.mirovio.xboss.utils.Navigator;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * A server page opens in the in-app browser, and the page's calls on its "Global" bridge pay
 * through Alipay and UnionPay; both stand-ins answer unpaid, and the page is told so, never paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserFlowTest {

    @Test
    public void pageLoadsAndPaymentsFromThePageAreNotPaid() {
        String base = "http://127.0.0.1:" + AppHost.server().port();
        // A bare host activity starts the link. The getNoPay path is expected to land on
        // BrowserActivity.
        Navigator.openUrl(host(), base + "/mirovio/rest/order/getNoPay");
        Activity browser = AppHost.next();
        assertNotNull(browser);
        assertEquals(BrowserActivity.class, browser.getClass());
        ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.webview));
        // startsWith allows the browser to append query parameters to the requested URL.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(base + "/mirovio/rest/order/getNoPay"));

        // WebView runs no JavaScript here: call the bridge as the page would.
        JsToBrowser page = (JsToBrowser) web.getJavascriptInterface("Global");
        assertNotNull("the page's bridge is installed as Global", page);

        // The number before the first "|" selects the bridge action. The rest is that action's
        // argument.
        page.invoke("14|partner=\"2088\"&out_trade_no=\"o1001\"&total_fee=\"99.00\"");
        // Polls at most 20 times with AppHost.run(200), stopping early once the expected toast
        // appears.
        for (int i = 0; i < 20 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppHost.run(200);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Removing ",'null'" lets the check pass whether or not the callback adds a null third
        // argument.
        assertEquals("javascript:callBackFunction(14,'1')", web.getLastLoadedUrl().replace(",'null'", ""));

        page.invoke("91|{\"tn\":\"TN20261214001\"}");
        AppHost.run(300);
        ShadowActivity shadow = shadowOf(browser);
        Intent pay = null;
        ShadowActivity.IntentForResult started;
        // Skips other activities started for a result until the PayActivity intent turns up. The
        // intent queue is consumed as it is read.
        while ((started = shadow.getNextStartedActivityForResult()) != null && pay == null) {
            if (PayActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                pay = started.intent;
            }
        }
        assertNotNull("the page's UnionPay call opens the pay screen", pay);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("TN20261214001", pay.getStringExtra("tn"));
        // The pay screen is built from the same intent so that its own result code and data are
        // handed back to the browser.
        Activity union = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        ShadowActivity unionShadow = shadowOf(union);
        shadow.receiveResult(pay, unionShadow.getResultCode(), unionShadow.getResultIntent());
        AppHost.run(300);
        // The UnionPay call is answered on callback 13, not the 91 it was invoked with.
        assertEquals("javascript:callBackFunction(13,'1')", web.getLastLoadedUrl().replace(",'null'", ""));

        // a value the page stored comes back to it whole, its quote and % kept inside the string
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        page.invoke("3|note|it's 100%");
        page.invoke("4|note");
        AppHost.run(300);
        // The stored "it's 100%" returns with the quote as \' and the percent sign as \x25. This
        // keeps the javascript: URL free of a raw quote or %.
        assertEquals("javascript:callBackFunction(4,'note','it\\'s 100\\x25')", web.getLastLoadedUrl());
    }

    /** The shop home takes shop-index links; the SKU page hands its confirmed action back to the page that opened it. */
    @Test
    public void shopHomeAndSkuPageAnswerTheirOpener() {
        String base = "http://127.0.0.1:" + AppHost.server().port();
        // The shop-index path opens ShopHomeActivity rather than the general browser.
        Navigator.openUrl(host(), base + "/shop/toShopIndex?shopId=s1");
        Activity shop = AppHost.next();
        assertNotNull(shop);
        assertEquals(ShopHomeActivity.class, shop.getClass());
        ShadowWebView web = shadowOf((WebView) shop.findViewById(R.id.webview));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("/shop/toShopIndex"));
        assertNotNull(web.getJavascriptInterface("Global"));

        Navigator.openUrl(host(), base + "/mirovio/rest/shopcart/list");
        Activity browser = AppHost.next();
        ShadowWebView page = shadowOf((WebView) browser.findViewById(R.id.webview));
        // The JavaScript handed to the SKU page is expected back in the opener's WebView after the
        // user confirms.
        Navigator.openSkuBrowserWithParam(browser, base + "/product/p1", "addCart('p1')");
        ShadowActivity shadow = shadowOf(browser);
        Intent skuIntent = null;
        ShadowActivity.IntentForResult started;
        while ((started = shadow.getNextStartedActivityForResult()) != null && skuIntent == null) {
            if (SkuBrowserActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                skuIntent = started.intent;
            }
        }
        assertNotNull("the SKU page opens for a result", skuIntent);
        assertEquals(SkuBrowserActivity.class.getName(), skuIntent.getComponent().getClassName());
        Activity sku = Robolectric.buildActivity(SkuBrowserActivity.class, skuIntent).setup().get();
        // The SKU page shows its bottom bar with the confirm button.
        assertEquals(android.view.View.VISIBLE, sku.findViewById(R.id.llyt_update_sku_bottom).getVisibility());
        sku.findViewById(R.id.btn_confirm).performClick();
        assertTrue(sku.isFinishing());
        ShadowActivity skuShadow = shadowOf(sku);
        // Returning the SKU screen's result to the browser makes it load javascript:addCart('p1').
        shadow.receiveResult(skuIntent, skuShadow.getResultCode(), skuShadow.getResultIntent());
        AppHost.run(200);
        assertEquals("javascript:addCart('p1')", page.getLastLoadedUrl());
    }

    /** The screen the link is followed from. */
    private static Activity host() {
        // Each call builds a fresh, fully set-up empty activity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
