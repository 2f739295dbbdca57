/*
 * Presenter contract through which a screen asks for festival activities.
 */
package com.mirovio.xboss.module.festival.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IFestivalPresenter extends BasePresenter {
    public void getFestivalActivitys(String jsonParams);
}
