/*
 * Presenter contract for loading a shop's info, with the same four keys as the interactor.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IShopInfoPresenter extends BasePresenter {
    void bossShopInfo(String storeId, String shopBarCode, String regionCode, String appKey);

}
