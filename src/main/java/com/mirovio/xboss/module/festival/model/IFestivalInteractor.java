/*
 * Model contract that starts the festival activity request from JSON parameters and returns its Rx
 * Subscription.
 */
package com.mirovio.xboss.module.festival.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IFestivalInteractor {
    Subscription getFestivalActivitys(RequestCallback mSubscription, String jsonParams);
}
