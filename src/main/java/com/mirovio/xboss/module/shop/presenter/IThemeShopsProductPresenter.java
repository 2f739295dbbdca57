/*
 * Presenter contract for loading a region's activity shops.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IThemeShopsProductPresenter extends BasePresenter {

    void getActivityShops(String regionCode);
}
