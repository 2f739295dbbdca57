/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth): only the members this app calls; not the vendor's code.
 * No QQ client is reachable from this stand-in, so sign-in and share always end in an error.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{errorCode=" + errorCode + ", errorMessage=" + errorMessage
                + ", errorDetail=" + errorDetail + "}";
    }
}
