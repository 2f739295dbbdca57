/*
 * Stand-in for the UnionPay payment SDK: only the members this app calls; not the vendor's code.
 * It answers unpaid: this screen never reports "success".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The payment screen. No UnionPay service is reachable here, so it closes at once and reports
 * pay_result "fail".
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        // UnionPay's own screen can also return "success" or "cancel" here.
        data.putExtra("pay_result", "fail");
        setResult(RESULT_OK, data);
        finish();
    }
}
