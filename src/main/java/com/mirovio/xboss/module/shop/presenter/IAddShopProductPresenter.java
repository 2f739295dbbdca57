/*
 * Presenter contract for the add-product screen. It takes the same arguments as
 * IAddShopProductInteractor, minus the callback.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IAddShopProductPresenter extends BasePresenter {

    void joinBossShop(String id, String storeId, String regionCode);

    void bossShopManageProducts(String storeId, String regionCode, String productId, String spec, String name, String action);
    
}
