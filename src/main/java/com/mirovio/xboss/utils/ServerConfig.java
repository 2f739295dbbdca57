/*
 * Stores server connection settings in the preferences file named "ip" through PreferenceUtils:
 * the main IP, the chat IP, and the Openfire host and port. Each setter and getter builds its own
 * PreferenceUtils from the context it is given. The getters fall back to "" for strings and 0 for
 * the port when nothing is stored.
 */
package com.mirovio.xboss.utils;

import android.content.Context;

/**
 * Save the user's custom configuration value
 * 
 */
public class ServerConfig {
    public static final String PREFS_NAME = "ip";
    public static final String KEY_MIROVIO_IP = "mirovio.ip";
    /**
     * These key strings are what is stored on the device. Renaming one makes values saved under
     * the old name unreachable.
     */
    public static final String KEY_CHAT_IP = "iflahsbuychat.ip";

    public static final String KEY_OPENFIRE_HOST = "openfire.host";
    public static final String KEY_OPENFIRE_PORT = "openfire.port";
    
    
    /**
     * Creates a new PreferenceUtils on each call.
     */
    public static PreferenceUtils getPrefs(Context ctx){
    	return new PreferenceUtils(ctx, PREFS_NAME);
    }
    
    public static void setMirovioIp(Context ctx,String ip){
    	getPrefs(ctx).putString2(KEY_MIROVIO_IP, ip);
    }
    
    public static void setChatIp(Context ctx,String ip){
    	getPrefs(ctx).putString2(KEY_CHAT_IP, ip);
    }

    public static void setOpenfireHost(Context ctx, String ip) {
        getPrefs(ctx).putString2(KEY_OPENFIRE_HOST, ip);
    }

    public static void setOpenfirePort(Context ctx, int port) {
        getPrefs(ctx).putInt2(KEY_OPENFIRE_PORT, port);
    }
    
    public static String getMirovioIp(Context ctx){
    	return getPrefs(ctx).getString(KEY_MIROVIO_IP, "");
    }
    
    public static String getChatIp(Context ctx){
    	return getPrefs(ctx).getString(KEY_CHAT_IP, "");
    }
    public static String getOpenfireHost(Context ctx){
    	return getPrefs(ctx).getString(KEY_OPENFIRE_HOST, "");
    }
    
    /**
     * 0 means no port has been saved; callers need their own default for that case.
     */
    public static int getOpenfirePort(Context ctx){
    	return getPrefs(ctx).getInt(KEY_OPENFIRE_PORT, 0);
    }
}
