/*
 * Issues a logout request from serialized params and returns its Rx Subscription.
 */
package com.mirovio.xboss.module.start.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IStartInteractor {

    Subscription logOut(RequestCallback requestCallback, String params);
}
