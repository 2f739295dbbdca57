/*
 * Static helpers that open the team screens from a given Activity. The two feat screens get the
 * team id under the extra key "id", and the team list needs no extras. The ranking screen is
 * handed to Navigator.openTeamHotList with false.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Intent;

import com.mirovio.xboss.module.team.ui.MyFeatActivity;
import com.mirovio.xboss.module.team.ui.TeamFeatActivity;
import com.mirovio.xboss.module.team.ui.TeamListActivity;

/**
 * 团队相关页面
 */
public class TeamNavigator {

    /**
     * 我的战绩
     */
    public static void openMyFeat(Activity activity, String teamId) {
        Intent it = new Intent(activity, MyFeatActivity.class);
        // A null teamId is passed on as it is; the key "id" must match what the opened screen
        // reads.
        it.putExtra("id", teamId);
        activity.startActivity(it);
    }

    /**
     * 团队战绩
     */
    public static void openTeamFeat(Activity activity, String teamId) {
        Intent it = new Intent(activity, TeamFeatActivity.class);
        it.putExtra("id", teamId);
        activity.startActivity(it);
    }

    /**
     * 比赛排行
     */
    public static void openTeamHotList(Activity activity) {
        Navigator.openTeamHotList(activity, false);
    }

    /**
     * 加入团队
     */
    public static void openTeamList(Activity activity) {
        Intent it = new Intent(activity, TeamListActivity.class);
        activity.startActivity(it);
    }
}
