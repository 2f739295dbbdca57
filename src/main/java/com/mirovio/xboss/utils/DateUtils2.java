/*
 * Derives date values from the device clock: a compact key for the current day, a check of that
 * key against a stored preference, and a comparison of now with a fixed cutoff instant.
 */
package com.mirovio.xboss.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

    /**
     * 获得当前日期点
     */
    public static String getTodayKey() {
        Calendar c = Calendar.getInstance();
        // Parts are joined without separators or padding, and Calendar.MONTH is zero-based, so the
        // month part runs 0-11.
        String todayKey = String.valueOf(c.get(Calendar.YEAR)) + String.valueOf(c.get(Calendar.MONTH))
                + String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        return todayKey.trim();
    }

    public static boolean needsAnimationToday(Context context) {
        PreferenceUtils prefs = PreferenceUtils.getInstance(context);
        String todayKey = DateUtils2.getTodayKey();
        // A missing preference defaults to "", which never equals a day key, so this stays true
        // until today's key is stored.
        boolean needsAnimation = !prefs.getString("last_animation_date", "").equals(todayKey);
        return needsAnimation;
    }

    /**
     * 系统是否过了固定的时间点
     */
    public static boolean isPastCutoffDate() {
        boolean past = false;
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date cutoffDate = formatter.parse("2015-09-07 00:00:00");
            Date now = new Date();
            DateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and re-parsing drops milliseconds; a parse failure leaves the result
            // false.
            Date nowDate = new Date(formatter2.parse(formatter2.format(now)).getTime());
            if (cutoffDate != null) {
                if (cutoffDate.before(nowDate)) {
                    past = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return past;
    }

}
