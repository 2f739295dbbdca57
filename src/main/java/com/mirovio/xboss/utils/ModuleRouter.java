package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Intent;

import com.mirovio.xboss.boss.activity.MyTeamActivity;

/**
 * JS 页面打开的本地模块
 */
public class ModuleRouter {

    /** 快递100查询页 */
    public static final String EXPRESS_QUERY_URL = "https://m.kuaidi100.com/";

    public static void openMyTeam(Activity activity) {
        Intent it = new Intent(activity, MyTeamActivity.class);
        activity.startActivity(it);
    }

    public static void openExpressQuery(Activity activity) {
        Navigator.openUrl(activity, EXPRESS_QUERY_URL);
    }
}
