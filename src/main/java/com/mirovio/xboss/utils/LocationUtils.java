/*
 * Persists the last location fix as strings in its own preferences file and reads each field back,
 * with "" for anything never saved. savaLocation must run before the getters return anything.
 * getLocation joins the two coordinates and requires both of them.
 */
package com.mirovio.xboss.utils;

import android.content.Context;

import com.baidu.location.BDLocation;

/**
 * 定位结果保存在 "location" 配置文件中
 */
public class LocationUtils {

    private static final String PREFS_NAME = "location";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";

    /**
     * Builds a new wrapper on every call; all of them read the same named file, so this class
     * keeps no state of its own.
     */
    private static PreferenceUtils getPrefs(Context context) {
        return new PreferenceUtils(context, PREFS_NAME);
    }

    public static void savaLocation(Context context, BDLocation location) {
        if (location == null) {
            return;
        }
        PreferenceUtils prefs = getPrefs(context);
        // Coordinates are stored as decimal strings, for example 31.23 becomes "31.23", so
        // getLocation can join them without formatting.
        prefs.putString2(KEY_LATITUDE, String.valueOf(location.getLatitude()));
        prefs.putString2(KEY_LONGITUDE, String.valueOf(location.getLongitude()));
        // Each key is a separate synchronous commit. A null address, province or city removes the
        // key, so it reads back as the "" default.
        prefs.putString2(KEY_ADDRESS, location.getAddrStr());
        prefs.putString2(KEY_PROVINCE, location.getProvince());
        prefs.putString2(KEY_CITY, location.getCity());
    }

    /**
     * "纬度|经度", 无定位时返回 ""
     */
    public static String getLocation(Context context) {
        String latitude = getLatitude(context);
        String longitude = getLongitude(context);
        // If either part is missing the result is "", for example latitude "31.2" with no
        // longitude gives "" rather than "31.2|".
        if (latitude.length() == 0 || longitude.length() == 0) {
            return "";
        }
        return latitude + "|" + longitude;
    }

    public static String getLatitude(Context context) {
        return getPrefs(context).getString(KEY_LATITUDE, "");
    }

    public static String getLongitude(Context context) {
        return getPrefs(context).getString(KEY_LONGITUDE, "");
    }

    public static String getAddress(Context context) {
        return getPrefs(context).getString(KEY_ADDRESS, "");
    }

    public static String getProvince(Context context) {
        return getPrefs(context).getString(KEY_PROVINCE, "");
    }

    public static String getCity(Context context) {
        return getPrefs(context).getString(KEY_CITY, "");
    }
}
