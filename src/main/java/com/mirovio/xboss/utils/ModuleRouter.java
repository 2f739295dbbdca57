package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * JS 页面打开的本地模块
 */
public class ModuleRouter {

    /** 快递100查询页 */
    public static final String EXPRESS_QUERY_URL = "https://m.kuaidi100.com/";

    public static void openMyTeam(Activity activity) {
        // "My team" is the old boss.activity.MyTeamActivity, named here so that the JS bridge does
        // not depend on the old activity layer being built.
        Intent it = new Intent();
        it.setClassName(activity, "com.mirovio.xboss.boss.activity.MyTeamActivity");
        activity.startActivity(it);
    }

    public static void openExpressQuery(Activity activity) {
        Navigator.openUrl(activity, EXPRESS_QUERY_URL);
    }
}
