/*
 * Product-list requests: loading the shop's info and removing one product. Removal takes
 * IStoreProductListRequestCallback, which adds the hook for its BaseData reply. Both return an rx
 * Subscription.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.shop.callback.IStoreProductListRequestCallback;

import rx.Subscription;

public interface IStoreProductListInteractor {
    Subscription bossShopInfo(RequestCallback requestCallback, String storeId, String shopBarCode, String regionCode, String appKey);

    Subscription removeBossShopProduct(IStoreProductListRequestCallback requestCallback, String productId, String storeId, String regionCode);

}
