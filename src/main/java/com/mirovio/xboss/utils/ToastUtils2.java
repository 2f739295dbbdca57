/*
 * Shows short toasts from a string or a string resource. Every alias ends in show(Context,
 * String), which does nothing when the context is null or the text is null or empty, so callers
 * need no checks of their own.
 */
package com.mirovio.xboss.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mirovio.xboss.R;

/**
 * Short toasts; an empty text shows nothing.
 */
public class ToastUtils2 {

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used, so the toast never keeps a reference to an Activity
        // that may be finishing.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource is looked up first and then goes through the string overload, so a resource
        // whose text is empty also shows nothing.
        show(context, context.getString(resId));
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showNetworkError(Context context) {
        show(context, R.string.msg_network_error);
    }
}
