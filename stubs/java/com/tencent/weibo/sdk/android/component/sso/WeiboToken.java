/*
 * Stand-in for the Tencent Weibo SDK: only the members this app calls; not the vendor's code.
 * No Tencent Weibo client or service is reachable from this stand-in, so nothing is posted or signed in.
 */
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {
    public String accessToken;
    public long expiresIn;
    public String openID;
}
