/*
 * Loads home index data for a JSON request, reporting through a callback and returning its
 * Subscription.
 */
package com.mirovio.xboss.module.index.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IXbossHomeInteractor {
    Subscription getIndex(RequestCallback callback, String jsonObject);
}
