/*
 * Model contract that starts the home exhibitions request from JSON parameters and returns its Rx
 * Subscription.
 */
package com.mirovio.xboss.module.festival.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IShopWindowsInteractor {
    Subscription getHomeExhibitions(RequestCallback mSubscription, String jsonParams);
}
