/*
 * Presenter contract that loads shop info from store id, bar code, region and app key.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IMyShopInfoPresenter extends BasePresenter {
    void bossShopInfo(String storeId, String shopBarCode, String regionCode, String appKey);

}
