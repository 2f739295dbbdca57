/*
 * Presenter contract: requests home index data for a context and JSON string.
 */
package com.mirovio.xboss.module.index.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IXbossHomePresenter extends BasePresenter {

        void getIndex(Context context, String jsonObject);
}
