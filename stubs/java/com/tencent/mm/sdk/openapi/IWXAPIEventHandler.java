/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; not the vendor's code.
 * No WeChat client is reachable from this stand-in, so nothing is ever shared, paid or signed in.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
