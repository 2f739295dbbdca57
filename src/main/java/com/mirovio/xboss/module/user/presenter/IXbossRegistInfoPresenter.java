/*
 * Presenter contract for loading regions and for submitting school registration info as one
 * prebuilt parameter string.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IXbossRegistInfoPresenter extends BasePresenter {

    void areaRegion(Context mContext);

    void registSchoolInfo(Context mContext, String param);
}
