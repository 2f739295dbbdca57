/*
 * Model contract: getCeoStateData starts a request with string params, reports to the callback and
 * returns the Rx Subscription that can cancel it.
 */
package com.mirovio.xboss.module.ceo.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ICeoInteractor {
    Subscription getCeoStateData(RequestCallback callback, String params);
}
