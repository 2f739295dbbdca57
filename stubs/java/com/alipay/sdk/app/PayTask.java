/*
 * Stand-in for the Alipay SDK: only the members this app calls; not the vendor's code.
 * It answers unpaid: pay() never returns resultStatus 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Alipay's status for a payment that did not go through. */
    private static final String STATUS_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * No Alipay client or service is reachable here, so the order is never paid; the answer has
     * Alipay's result form, resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo) {
        // orderInfo is ignored: every call gets this same failure answer.
        return "resultStatus={" + STATUS_FAILED + "};memo={Alipay is not available};result={}";
    }
}
