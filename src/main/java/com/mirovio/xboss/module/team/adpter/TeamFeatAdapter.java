/*
 * Subclass of boss.adapter.TeamFeatAdapter that only adds setList, which forwards any list
 * unchanged to the parent's setData.
 */
package com.mirovio.xboss.module.team.adpter;

import android.content.Context;

import java.util.List;

/**
 * The team adapter boss.adapter.TeamFeatAdapter under the name the team screens call.
 */
public class TeamFeatAdapter extends com.mirovio.xboss.boss.adapter.TeamFeatAdapter {

    public TeamFeatAdapter(Context context) {
        super(context);
    }

    public void setList(List<?> list) {
        setData(list);
    }
}
