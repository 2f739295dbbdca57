/*
 * Presenter contract with two requests, personal info and logout, each given an Android Context.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IPersonalPresenter extends BasePresenter {
    void getMyInfo(Context mContext);

    void logOut(Context mContext);
}
