/*
 * Stand-in for the Sina Weibo SDK: only the members this app calls; not the vendor's code.
 * No Weibo client is reachable from this stand-in, so nothing is ever shared or signed in.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }
}
