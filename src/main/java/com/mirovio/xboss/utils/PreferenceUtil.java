/*
 * Keeps values for web pages in the "JsStore" preferences file: the user as Gson JSON, a JSON
 * object of image entries that grows key by key, and an avatar refresh flag. Each call opens a
 * fresh PreferenceUtils on the same file and writes with commit.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.mirovio.xboss.entity.UserInfo;

import org.json.JSONObject;

/**
 * Values the web pages keep on the device through the JS bridge ("JsStore" preferences).
 */
public class PreferenceUtil {

    private static final String PREFS_NAME = "JsStore";
    private static final String KEY_USER_INFO = "js_user_info";
    private static final String KEY_IMAGE_INFO = "js_image_info";
    private static final String KEY_AVATAR_REFRESH = "js_avatar_refresh";

    private static PreferenceUtils getPrefs(Activity activity) {
        return new PreferenceUtils(activity, PREFS_NAME);
    }

    public static void saveUserInfo(Activity activity, UserInfo userInfo) {
        // A null userInfo serializes to "null", which getUserInfoString then returns instead of
        // "".
        getPrefs(activity).putString2(KEY_USER_INFO, new Gson().toJson(userInfo));
    }

    /**
     * JSON of the saved user, "" when none
     */
    public static String getUserInfoString(Activity activity) {
        return getPrefs(activity).getString(KEY_USER_INFO, "");
    }

    /**
     * Adds key:value to the saved image info (a JSON object).
     */
    public static void saveImageInfo(Activity activity, String value, String key) {
        PreferenceUtils prefs = getPrefs(activity);
        JSONObject json;
        try {
            // A stored value that is not valid JSON is replaced by an empty object, which drops
            // the earlier entries.
            json = new JSONObject(prefs.getString(KEY_IMAGE_INFO, "{}"));
        } catch (Exception e) {
            json = new JSONObject();
        }
        try {
            // An existing key is overwritten; for example, saving "a.jpg" under "front" over
            // {"front":"old.jpg"} gives {"front":"a.jpg"}.
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written back even when put failed, which keeps the previous entries.
        prefs.putString2(KEY_IMAGE_INFO, json.toString());
    }

    public static String getSavedImage(Activity activity) {
        // Returns the whole JSON object text, or "" before the first save.
        return getPrefs(activity).getString(KEY_IMAGE_INFO, "");
    }

    /**
     * "1": reload the avatar after an upload, "0": keep it
     */
    public static void setAvatarRefresh(Activity activity, String refresh) {
        getPrefs(activity).putString2(KEY_AVATAR_REFRESH, refresh);
    }
}
