/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; not the vendor's code.
 * No WeChat client is reachable from this stand-in, so nothing is ever shared, paid or signed in.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
