/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; not the vendor's code.
 * No WeChat client is reachable from this stand-in, so nothing is ever shared, paid or signed in.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXAPI();
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXAPI();
    }

    /**
     * Behaves as on a device without WeChat: not installed, nothing registers, no request is
     * handed on (sendReq answers false).
     */
    private static class WXAPI implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
            return false;
        }
    }
}
