/*
 * Carries out system actions that web pages request: copying to the clipboard, closing the current
 * page, reading the saved location, starting WeChat pay from JSON parameters, setting the web
 * view's initial zoom, and starting the camera. Each method takes the hosting Activity.
 * setZoomRate posts its view work to the UI thread itself.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 网页(JS)调用的系统功能
 */
public class SystemHelper {

    public static void copyToClipboard(Activity activity, String label, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no error is reported.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * 关闭当前页; refresh 为 true 时通知上一页刷新(RESULT_OK)
     *
     * @param pages 关闭的页数, 只能关闭当前页
     */
    public static void finishPage(Activity activity, int pages, boolean refresh) {
        if (refresh) {
            // The result is set before finish, so it is part of what the previous page receives.
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    /**
     * "纬度|经度", 没有定位时为 ""
     */
    public static String getLocation(Activity activity) {
        return LocationUtils.getLocation(activity);
    }

    /**
     * 微信支付: 页面给出的支付参数(JSON)交给微信
     */
    public static void sendWxMessage(Activity activity, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            PayReq req = new PayReq();
            // Missing fields become "" through optString instead of throwing; only invalid or null
            // JSON reaches the catch.
            req.appId = obj.optString("appid");
            req.partnerId = obj.optString("partnerid");
            req.prepayId = obj.optString("prepayid");
            req.packageValue = obj.optString("package");
            req.nonceStr = obj.optString("noncestr");
            req.timeStamp = obj.optString("timestamp");
            req.sign = obj.optString("sign");
            // The API object is created and registered with the app id from the payload on every
            // payment.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, false);
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToast(activity, "调用微信支付参数不对");
        }
    }

    /**
     * 网页缩放比例(百分比)
     */
    public static void setZoomRate(final Activity activity, String rate) {
        final int scale;
        try {
            // Fractional rates are truncated, so "80.9" gives 80; a non-numeric or null rate
            // returns with no change.
            scale = (int) Float.parseFloat(rate);
        } catch (Exception e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Takes the first WebView found in a depth-first search of the window, so when
                // there are several, only the first is zoomed.
                WebView webView = findWebView(activity.getWindow().getDecorView());
                if (webView != null) {
                    webView.setInitialScale(scale);
                }
            }
        });
    }

    /**
     * 拍照, 结果回到页面的 onActivityResult
     */
    public static void takePhoto(Activity activity) {
        // Type 1 is a still picture without crop, so the result comes back with REQUEST_CAMERA.
        IntentUtils.startCamera(activity, 1, false);
    }

    /**
     * Returns null when the tree contains no WebView.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
