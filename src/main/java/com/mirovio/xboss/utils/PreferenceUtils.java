/*
 * Thin wrapper over one private SharedPreferences file chosen by name, opened through the
 * application context. Getters return the given default for missing keys. Plain put methods apply
 * in the background, while the "2" variants commit and report success.
 */
package com.mirovio.xboss.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirovio.xboss.constants.PrefKeys;

/**
 * SharedPreferences wrapper. One file per name ("UserInfo", "setting_prefer", "ip", ...).
 * put* apply asynchronously, put*2 commit at once.
 */
public class PreferenceUtils {

    private SharedPreferences preferences;

    public PreferenceUtils(Context context, String prefsName) {
        // Instances are cheap to create; wrappers built with the same name see each other's
        // writes, because Android hands back one SharedPreferences per name.
        preferences = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 应用设置文件(setting_prefer)
     */
    public static PreferenceUtils getInstance(Context context) {
        // Returns a new wrapper on every call; no instance is cached.
        return new PreferenceUtils(context, PrefKeys.PREF_FILE_NAME);
    }

    public String getString(String key, String defValue) {
        // Reading a key that was stored under another type throws ClassCastException.
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        // Returns before the disk write finishes, but the value is visible to readers at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean putString2(String key, String value) {
        // Blocks the calling thread until the write completes, and returns false if it fails.
        return preferences.edit().putString(key, value).commit();
    }

    public boolean putBoolean2(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean putInt2(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

}
