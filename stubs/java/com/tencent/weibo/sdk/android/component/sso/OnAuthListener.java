/*
 * Stand-in for the Tencent Weibo SDK: only the members this app calls; not the vendor's code.
 * No Tencent Weibo client or service is reachable from this stand-in, so nothing is posted or signed in.
 */
package com.tencent.weibo.sdk.android.component.sso;

public interface OnAuthListener {
    void onWeiBoNotInstalled();

    void onWeiboVersionMisMatch();

    void onAuthFail(int result, String err);

    void onAuthPassed(String name, WeiboToken token);

    void onWeiboInstalledAuthFail();
}
