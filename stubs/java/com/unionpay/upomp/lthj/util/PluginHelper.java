/*
 * Stand-in for the old UnionPay (UPOMP) payment plugin: only the members this app calls; not the vendor's code.
 * It answers unpaid: the plugin is not present, so nothing is launched and nothing is paid.
 */
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class PluginHelper {

    public static void LaunchPlugin(Activity activity, Handler handler, Bundle bundle) {
    }
}
