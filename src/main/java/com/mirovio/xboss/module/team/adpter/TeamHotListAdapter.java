/*
 * Subclass of boss.adapter.TeamHotListAdapter that only adds setList, which forwards any list
 * unchanged to the parent's setData.
 */
package com.mirovio.xboss.module.team.adpter;

import android.content.Context;

import java.util.List;

/**
 * The team adapter boss.adapter.TeamHotListAdapter under the name the team screens call.
 */
public class TeamHotListAdapter extends com.mirovio.xboss.boss.adapter.TeamHotListAdapter {

    public TeamHotListAdapter(Context context) {
        super(context);
    }

    public void setList(List<?> list) {
        setData(list);
    }
}
