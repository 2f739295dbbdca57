/*
 * Fetches activity shops for a region; the reply goes to the callback and the Subscription is
 * returned.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IThemeShopsProductInteractor {

    Subscription getActivityShops(RequestCallback requestCallback, String regionCode);
}
