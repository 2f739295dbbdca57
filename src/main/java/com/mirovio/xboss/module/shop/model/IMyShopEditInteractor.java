/*
 * Edit-shop requests: a file upload, which needs IMyShopEditRequestCallback, and a shop-info edit,
 * which takes a plain RequestCallback. Both return an rx Subscription.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.shop.callback.IMyShopEditRequestCallback;

import rx.Subscription;

public interface IMyShopEditInteractor {
    Subscription uploadFile(IMyShopEditRequestCallback requestCallback, String storeId, String images);

    Subscription editBossShopInfo(RequestCallback requestCallback, String action, String storeId, String logo, String regionCode, String shopName, String desc);
}
