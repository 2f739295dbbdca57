/*
 * Presenter contract for loading a region's theme shops.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IThemeShopPresenter extends BasePresenter {

    void getThemeShops(String regionCode);
}
