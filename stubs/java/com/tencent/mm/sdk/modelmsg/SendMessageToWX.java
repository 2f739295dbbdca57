/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; not the vendor's code.
 * No WeChat client is reachable from this stand-in, so nothing is ever shared, paid or signed in.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
