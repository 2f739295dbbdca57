/*
 * Shop-info request keyed by store id, shop bar code, region code and app key; it returns its
 * Subscription.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IShopInfoInteractor {

    Subscription requestBossShopInfo(RequestCallback requestCallback, String storeId, String shopBarCode, String regionCode, String appKey);
    
}
