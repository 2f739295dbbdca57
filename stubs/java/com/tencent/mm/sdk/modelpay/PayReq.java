/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; not the vendor's code.
 * No WeChat client is reachable from this stand-in, so nothing is ever shared, paid or signed in.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
