/*
 * Presenter contract for loading the region list and for submitting an area id together with a
 * school name.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ISmsRegistInfoPresenter extends BasePresenter {

    void areaRegion(Context mContext);

    void smsRegistSchoolInfo(Context mContext, String areaId, String schoolName);
}
