package com.mirovio.xboss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView (inflated from the browser layouts).
 */
public class SGWebView extends WebView {

    public SGWebView(Context context) {
        super(context);
    }

    public SGWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
