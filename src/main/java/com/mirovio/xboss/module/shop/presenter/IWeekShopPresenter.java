/*
 * Presenter contract for loading a region's shop list.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IWeekShopPresenter extends BasePresenter {

    void getShops(String regionCode);
}
