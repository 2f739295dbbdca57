/*
 * Presenter contract for the store product list: load the shop's info, or remove one product from
 * it.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IStoreProductListPresenter extends BasePresenter {

    void bossShopInfo(String storeId, String shopBarCode, String regionCode, String appKey);

    void removeBossShopProduct(String storeId, String id, String regionCode);

    
}
