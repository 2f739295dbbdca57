/*
 * Stand-in for the Sina Weibo SDK: only the members this app calls; not the vendor's code.
 * No Weibo client is reachable from this stand-in, so nothing is ever shared or signed in.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboShareException;

public class WeiboShareSDK {
    static final String NOT_INSTALLED = "Weibo client is not installed";

    /**
     * Context and appKey are ignored here; the real factory keeps the app key for registering with
     * the Weibo client.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareAPI();
    }

    /**
     * Behaves as on a device without the Weibo client: nothing registers, nothing is sent, and no
     * response ever arrives.
     */
    private static class ShareAPI implements IWeiboShareAPI {
        private IWeiboDownloadListener downloadListener;

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return false;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return -1;
        }

        @Override
        public boolean checkEnvironment(boolean showDownloadDialog) throws WeiboShareException {
            // This throws whatever showDownloadDialog is. Unlike the real SDK, it never offers a
            // download dialog, so the stored download listener is never called.
            throw new WeiboShareException(NOT_INSTALLED);
        }

        @Override
        public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
            this.downloadListener = listener;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            return false;
        }

        @Override
        public boolean sendRequest(BaseRequest request) {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                   final WeiboAuthListener listener) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onWeiboException(new WeiboException(NOT_INSTALLED));
                    }
                });
            }
            return false;
        }
    }
}
