/*
 * Stand-in for the Sina Weibo SDK: only the members this app calls; not the vendor's code.
 * No Weibo client is reachable from this stand-in, so nothing is ever shared or signed in.
 */
package com.sina.weibo.sdk.api.share;

/**
 * errCode: 0 done, 1 cancelled, 2 failed.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
}
