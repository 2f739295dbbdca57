/*
 * Subclass of boss.adapter.MyFeatAdapter that only adds setList, which forwards any list to the
 * parent's setData.
 */
package com.mirovio.xboss.module.team.adpter;

import android.content.Context;

import java.util.List;

/**
 * The team adapter boss.adapter.MyFeatAdapter under the name the team screens call.
 */
public class MyFeatAdapter extends com.mirovio.xboss.boss.adapter.MyFeatAdapter {

    public MyFeatAdapter(Context context) {
        super(context);
    }

    public void setList(List<?> list) {
        setData(list);
    }
}
