package com.mirovio.xboss.constants;

import com.mirovio.xboss.HostConfig;

public class AppConfig {
    // 版本名称
    public static final String VERSION_NAME = "6.1.6";
    // 应用名称
    public static final String APP_NAME = "xboss";
    // 员工前缀
    public static final String TEAM_PREFIX = "boss_team_";
    // 定位广播标识
    public static final String LOCATION_ACTION = "location_action";
    public static final int INVALID_VALUE = -1;

    // http返回码字符串
    public static final String SUCCESS_STATUS = "success";
    public static final String ERROR_STATUS = "error";

    // http请求头信息
    public static String userAgent = "xboss_android_" + "1.0.7";
    /**
     * Unlike the constants above, these fields are not final, so any class can change them at run
     * time.
     */
    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static String defaultExtra = "";
    /**
     * SGApplication.getChannel looks this key up in the application's manifest meta-data.
     */
    public static String CHANNEL_META_KEY = "CHANNEL";

    public static String API_PATH = "/mirovio/rest/queryform/";

    public static String getApiBaseUrl() {
        StringBuffer baseUrl = new StringBuffer("http://");
        baseUrl.append(HostConfig.mallHost);
        return baseUrl.toString();
    }

    public static String getMediaBaseUrl() {
        StringBuffer baseUrl = new StringBuffer("http://");
        baseUrl.append(HostConfig.chatHost);
        return baseUrl.toString();
    }

    public static String getWebBaseUrl() {
        StringBuffer baseUrl = new StringBuffer("http://");
        baseUrl.append(HostConfig.osHost);
        return baseUrl.toString();
    }

    public static String getQueryFormUrl() {
        StringBuffer baseUrl = new StringBuffer(getApiBaseUrl());
        baseUrl.append(API_PATH);
        return baseUrl.toString();
    }

    // 首页模式
    public static int MODE_ONE = 1;
    /**
     * These mode numbers are also non-final, so the values can be reassigned elsewhere.
     */
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;
}
