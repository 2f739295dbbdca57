/*
 * Requests one shop's info by store id, bar code, region and app key, and returns the
 * Subscription.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IMyShopInfoInteractor {

    Subscription requestBossShopInfo(RequestCallback requestCallback, String storeId, String shopBarCode, String regionCode, String appKey);
    
}
