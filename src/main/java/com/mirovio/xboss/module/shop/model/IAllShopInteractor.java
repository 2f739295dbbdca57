/*
 * Fetches all shops for a region through the callback and returns the Subscription.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IAllShopInteractor {

    Subscription getAllShops(RequestCallback requestCallback, String regionCode);
}
