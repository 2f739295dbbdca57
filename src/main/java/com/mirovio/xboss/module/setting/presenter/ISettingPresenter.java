/*
 * Presenter contract for the settings screen: a version-info lookup for a device, and logout.
 */
package com.mirovio.xboss.module.setting.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ISettingPresenter extends BasePresenter {
    void updateVersionInfo(Context context, String device);

    void logOut(Context context);
}
