/*
 * Shows a confirm dialog whose message is the phone number itself. Only the positive button dials,
 * through Navigator.dialPhone.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mirovio.xboss.R;

/**
 * 拨号确认
 */
public class AlertUtil {

    /**
     * 确认后拨打电话
     */
    public static void show(final Activity activity, final String phone) {
        // activity and phone are final because the click listener captures them. The null negative
        // listener still closes the dialog, which is AlertDialog's default behaviour for its
        // buttons.
        new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Navigator.dialPhone(activity, phone);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
