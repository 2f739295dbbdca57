/*
 * Shows exhibition items two per row with 120 dp images; null data or an empty item list hides the
 * section.
 */
package com.mirovio.xboss.component.home;

import android.app.Activity;

import com.mirovio.xboss.entity.home.ExhibitionData;

/**
 * 商城首页的橱窗栏目
 */
public class DatasView extends HomeSection {

    public DatasView(Activity activity) {
        super(activity);
    }

    public void setData(ExhibitionData data) {
        showItems(data == null ? null : data.getItems(), 2, dp(120));
    }
}
