/*
 * Stand-in for the Sina Weibo SDK: only the members this app calls; not the vendor's code.
 * No Weibo client is reachable from this stand-in, so nothing is ever shared or signed in.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboAuth {
    private AuthInfo authInfo;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.authInfo = new AuthInfo(context, appKey, redirectUrl, scope);
    }

    /**
     * (sic) Authorisation cannot run here, so the listener is told of an error.
     */
    public void anthorize(final WeiboAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo authorization is not available"));
            }
        });
    }
}
