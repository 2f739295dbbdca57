/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth): only the members this app calls; not the vendor's code.
 * No QQ client is reachable from this stand-in, so sign-in and share always end in an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Tencent {
    private static final int ERROR_NOT_AVAILABLE = -1;
    private static final String NOT_INSTALLED = "QQ is not installed";

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * True only while a token and an open id set by the app are present and the token has not
     * expired.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)
                && System.currentTimeMillis() < expiresAt;
    }

    /**
     * Sign-in needs the QQ client: the listener gets an error. Answers -1 (not started).
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        postError(listener);
        return -1;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /**
     * expiresIn is in seconds from now.
     */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        postError(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        postError(listener);
    }

    /**
     * Nothing was started through QQ, so no result is ever taken.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * This always answers false and never calls the listener, while the real SDK reads a QQ login
     * or share answer from data and hands it to the listener.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void postError(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_AVAILABLE, NOT_INSTALLED, null));
            }
        });
    }
}
