/*
 * Presenter contract for loading every shop in a region.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IAllShopPresenter extends BasePresenter {

    void getAllShop(String regionCode);
}
