/*
 * Posts a Share to Tencent Weibo, and authorises first when no token is stored. sendMessage reads
 * ACCESS_TOKEN from the SDK's persistent store. With a token, it opens TencentWeiboOAuthActivity
 * carrying the content and picture URL. Without one, it registers an SSO listener and starts
 * authorisation. A passed authorisation only saves the token fields, so nothing is posted in that
 * call, and the next sendMessage takes the token branch.
 */
package com.mirovio.xboss.component.share.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirovio.xboss.activity.share.TencentWeiboOAuthActivity;
import com.mirovio.xboss.entity.Share;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

public class TencentWeiboLoginUtil {

    private Activity activity;
    private String accessToken;

    public TencentWeiboLoginUtil(Activity activity) {
        this.activity = activity;
    }

    public void sendMessage(Share share) {
        accessToken = Util.getSharePersistent(activity.getApplicationContext(), "ACCESS_TOKEN");
        if (TextUtils.isEmpty(accessToken)) {
            // Long.valueOf throws NumberFormatException if the configured APP_KEY is missing or
            // not numeric.
            auth(Long.valueOf(Util.getConfig().getProperty("APP_KEY")), Util.getConfig().getProperty("APP_KEY_SEC"));

        } else {
            Intent intnet = new Intent(activity, TencentWeiboOAuthActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", share.getMessageToUrl());
            bundle.putString("pic_url", share.getImage());
            intnet.putExtras(bundle);
            // The result comes back to the calling activity's onActivityResult under request code
            // 10003.
            activity.startActivityForResult(intnet, 10003);
        }
    }

    private void auth(final long qqAppid, final String qqAppidSec) {
        final Context context = activity.getApplicationContext();
        // Every callback unregisters the helper. The not-installed, version-mismatch and
        // installed-but-failed cases then fall back to the SDK's Authorize activity, while a plain
        // auth failure just stops.
        AuthHelper.register(activity, qqAppid, qqAppidSec, new OnAuthListener() {
            @Override
            public void onWeiBoNotInstalled() {
                AuthHelper.unregister(activity);
                Intent intent = new Intent(activity, Authorize.class);
                activity.startActivity(intent);
            }

            @Override
            public void onWeiboVersionMisMatch() {
                AuthHelper.unregister(activity);
                Intent intent = new Intent(activity, Authorize.class);
                activity.startActivity(intent);
            }

            @Override
            public void onAuthFail(int result, String err) {
                AuthHelper.unregister(activity);
            }

            @Override
            public void onAuthPassed(String name, WeiboToken token) {
                Util.saveSharePersistent(context, "ACCESS_TOKEN", token.accessToken);
                Util.saveSharePersistent(context, "EXPIRES_IN", String.valueOf(token.expiresIn));
                Util.saveSharePersistent(context, "OPEN_ID", token.openID);
                Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
                Util.saveSharePersistent(context, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
                // The authorisation time is stored in whole seconds (1500 ms becomes 1), and the
                // refresh token is stored as an empty string.
                Util.saveSharePersistent(context,  "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000L));
                AuthHelper.unregister(activity);
            }

            @Override
            public void onWeiboInstalledAuthFail() {
                AuthHelper.unregister(activity);
                Intent intent = new Intent(activity, Authorize.class);
                activity.startActivity(intent);
            }
        });

        // Called after register so that the listener above receives the outcome.
        AuthHelper.auth(activity, "");
    }
}
