/*
 * Starts the add-product requests; each reports to the given callback and returns an rx
 * Subscription the caller can unsubscribe. Only joinBossShop needs the richer
 * IAddShopProductRequestCallback.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.shop.callback.IAddShopProductRequestCallback;

import rx.Subscription;

public interface IAddShopProductInteractor {

    Subscription joinBossShop(IAddShopProductRequestCallback requestCallback, String id, String storeId, String regionCode);

    Subscription bossShopManageProducts(RequestCallback requestCallback, String storeId, String regionCode, String productId, String spec, String name, String action);
    
}
