/*
 * Presenter contract with one call that starts logout, given a Context for building the params.
 */
package com.mirovio.xboss.module.start.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IStartPresenter extends BasePresenter {
    void LogOut(Context context);
}
