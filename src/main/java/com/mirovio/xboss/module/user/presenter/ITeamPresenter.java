/*
 * Presenter contract for requesting team boss info using an Android Context.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ITeamPresenter extends BasePresenter {
    void getBossInfo(Context mContext);
}
