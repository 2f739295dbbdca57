/*
 * Stand-in for the Tencent Weibo SDK: only the members this app calls; not the vendor's code.
 * No Tencent Weibo client or service is reachable from this stand-in, so nothing is posted or signed in.
 */
package com.tencent.weibo.sdk.android.model;

/**
 * Outcome of one call to the service.
 */
public class ModelResult {
    private boolean success;
    private boolean expires;
    private String error_message;

    public ModelResult(boolean success, boolean expires, String errorMessage) {
        this.success = success;
        this.expires = expires;
        this.error_message = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isExpires() {
        return expires;
    }

    public String getError_message() {
        return error_message;
    }
}
