/*
 * Stand-in for com.djb.library, a private utility library that no registry serves: own code written
 * from this app's calls; not the library's code.
 */
package com.djb.library.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /** A short toast in the middle of the screen. */
    public static void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
