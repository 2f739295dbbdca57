/*
 * Stand-in for the mato APM agent: only the members this app calls; not the vendor's code.
 * There is no agent, so these do nothing.
 */
package com.mato.sdk.proxy;

import android.content.Context;

public class Proxy {

    public static void supportWebview(Context context) {
    }

    public static void start(Context context) {
    }
}
