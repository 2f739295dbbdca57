/*
 * Shows menu items two per row with 90 dp images; null data or an empty item list hides the
 * section.
 */
package com.mirovio.xboss.component.home;

import android.app.Activity;

import com.mirovio.xboss.entity.home.MenuData;

/**
 * 商城首页的活动栏目
 */
public class ActivityView extends HomeSection {

    public ActivityView(Activity activity) {
        super(activity);
    }

    public void setData(MenuData data) {
        showItems(data == null ? null : data.getItems(), 2, dp(90));
    }
}
