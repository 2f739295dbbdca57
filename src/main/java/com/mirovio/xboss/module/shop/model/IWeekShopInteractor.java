/*
 * Fetches the shop list for a region through the callback and returns its Subscription.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IWeekShopInteractor {

    Subscription getShops(RequestCallback requestCallback, String regionCode);
}
