/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; not the vendor's code.
 * No WeChat client is reachable from this stand-in, so nothing is ever shared, paid or signed in.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXAPI();
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXAPI();
    }

    /**
     * Behaves as on a device without WeChat: not installed, nothing registers, no request is
     * handed on (sendReq answers false). A sign-in answer found in an intent's extras (WeChat's keys:
     * command type 1 and the code) is handed to the handler.
     */
    private static class WXAPI implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            // Only command type 1, a sign-in answer, reaches the handler here; the real SDK also
            // hands share and pay answers to onResp.
            if (extras == null || extras.getInt("_wxapi_command_type") != 1) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = extras.getString("_wxapi_sendauth_resp_token");
            handler.onResp(resp);
            return true;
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
