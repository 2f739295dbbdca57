/*
 * Presenter contract through which a screen asks for home exhibitions.
 */
package com.mirovio.xboss.module.festival.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IShopWindowsPresenter extends BasePresenter {
    public void getHomeExhibitions(String jsonParams);
}
