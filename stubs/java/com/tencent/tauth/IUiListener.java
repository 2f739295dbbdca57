/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth): only the members this app calls; not the vendor's code.
 * No QQ client is reachable from this stand-in, so sign-in and share always end in an error.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
