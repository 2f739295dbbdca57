/*
 * Opens the native team screen, or the express-query web page, when a web page asks for them; the
 * query URL is the configured API base followed by the fixed path.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Intent;

import com.mirovio.xboss.boss.activity.MyTeamActivity;
import com.mirovio.xboss.constants.AppConfig;

/**
 * JS 页面打开的本地模块
 */
public class ModuleRouter {

    /** 商城的快递查询页 */
    public static final String EXPRESS_QUERY_PATH = "/mirovio/rest/express/query";

    public static void openMyTeam(Activity activity) {
        activity.startActivity(new Intent(activity, MyTeamActivity.class));
    }

    public static void openExpressQuery(Activity activity) {
        Navigator.openUrl(activity, AppConfig.getApiBaseUrl() + EXPRESS_QUERY_PATH);
    }
}
