/*
 * Checks connectivity through the network type that DeviceInfo reports, and can warn the user with
 * a toast.
 */
package com.mirovio.xboss.http;

import android.content.Context;
import android.widget.Toast;

import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.DeviceInfo;

public class NetworkState {
	public static boolean isNetworkAvailable(Context context, boolean showtoast) {
		boolean flag = false;

		// A type of 0 counts as offline: the result stays false, and a short no-network toast
		// appears if showtoast is set. Any other type returns true.
		if (DeviceInfo.getNetworkType(context) == 0) {
			if (showtoast) {
				Toast.makeText(context, R.string.msg_no_network, Toast.LENGTH_SHORT).show();
			}
		} else flag = true;

		return flag;
	}

	public static boolean isNetworkWIFI(Context context) {
		DeviceInfo.getNetworkType(context);
		return true;
	}

	public static boolean isConnected(Context context, boolean showtoast) {
		return isNetworkAvailable(context, showtoast);
	}
}
