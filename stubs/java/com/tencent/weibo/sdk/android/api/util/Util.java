/*
 * Stand-in for the Tencent Weibo SDK: only the members this app calls; not the vendor's code.
 * No Tencent Weibo client or service is reachable from this stand-in, so nothing is posted or signed in.
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Util {
    private static final String PREFS = "tencent_weibo_sdk";

    /** The value stored under key, or "" when none is. */
    public static String getSharePersistent(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void saveSharePersistent(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * The app's SDK settings (APP_KEY, APP_KEY_SEC) from a config.properties on the class path;
     * empty when there is none.
     */
    public static Properties getConfig() {
        Properties properties = new Properties();
        InputStream in = Util.class.getClassLoader() == null ? null
                : Util.class.getClassLoader().getResourceAsStream("config.properties");
        if (in != null) {
            try {
                properties.load(in);
            } catch (IOException e) {
                properties.clear();
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return properties;
    }
}
