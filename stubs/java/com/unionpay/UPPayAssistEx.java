/*
 * Stand-in for the UnionPay payment SDK: only the members this app calls; not the vendor's code.
 * It answers unpaid: its PayActivity never reports "success".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code the payment screen is started with; its answer comes back under it. */
    public static final int REQUEST_CODE = 10;

    /**
     * Starts the given payment screen for a result (REQUEST_CODE). Answers 0 when it was started,
     * -1 when it could not be (no activity to start it from, or no screen given).
     */
    public static int startPayByJAR(Context context, Class<?> payActivity, String spId, String sysProvider,
                                    String orderInfo, String mode) {
        if (!(context instanceof Activity) || payActivity == null) {
            return -1;
        }
        Intent intent = new Intent(context, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
