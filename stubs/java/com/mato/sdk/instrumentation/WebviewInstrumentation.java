/*
 * Stand-in for the mato APM agent: only the members this app calls; not the vendor's code.
 * It hands the call straight on to the WebView.
 */
package com.mato.sdk.instrumentation;

import android.webkit.WebView;

public class WebviewInstrumentation {

    public static void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }
}
