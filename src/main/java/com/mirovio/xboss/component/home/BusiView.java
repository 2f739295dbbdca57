/*
 * Shows menu items four per row with 60 dp images; null data or an empty item list hides the
 * section.
 */
package com.mirovio.xboss.component.home;

import android.app.Activity;

import com.mirovio.xboss.entity.home.MenuData;

/**
 * 商城首页的商家栏目
 */
public class BusiView extends HomeSection {

    public BusiView(Activity activity) {
        super(activity);
    }

    public void setData(MenuData data) {
        showItems(data == null ? null : data.getItems(), 4, dp(60));
    }
}
