/*
 * Passes the Intent it was started with to the WeChat SDK, which calls back onReq or onResp. A
 * sign-in response has its code saved through UserSession and closes the activity; every other
 * response or request is ignored.
 */
package com.mirovio.xboss.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mirovio.xboss.utils.UserSession;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands its answers here; the sign-in code is kept for LoginActivity.onResume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            UserSession.setWechatCode(this, ((SendAuth.Resp) resp).code);
            // Finishes only for sign-in responses; other responses leave the activity open.
            finish();
        }
    }
}
