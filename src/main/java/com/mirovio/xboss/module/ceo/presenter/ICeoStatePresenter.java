/*
 * Presenter contract whose CeoState(Context) starts loading the CEO state for a screen.
 */
package com.mirovio.xboss.module.ceo.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ICeoStatePresenter extends BasePresenter {
    void CeoState(Context context);
}
