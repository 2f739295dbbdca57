/*
 * Opens a downloaded video at once when cellularAccess is "1"; otherwise opens it only if
 * setting_automatic_video in the setting_prefer preferences is on, which counts as on when never
 * set.
 */
package com.mirovio.xboss.utils.download;

import android.content.Context;

import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;

public class DialogHelper {
	
	
	public static void playVideoIfAllowed(Context context, String savePath,String cellularAccess) {
		// cellularAccess must not be null, since equals is called on it.
		if (cellularAccess.equals("1")) {
			Navigator.openVideo(context, savePath);
		} else {
			final PreferenceUtils prefs = new PreferenceUtils(context, "setting_prefer");
			boolean download =  prefs.getBoolean("setting_automatic_video", true);
			if (download) {
				Navigator.openVideo(context, savePath);
			}
		}
	}
}
