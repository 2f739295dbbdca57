/*
 * Model contract that starts the special product request from JSON parameters and returns its
 * Subscription.
 */
package com.mirovio.xboss.module.festival.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ISpecialInteractor {
    Subscription getSpecialProd(RequestCallback mSubscription, String jsonParams);
}
