/*
 * Starts the feedback request with prepared params and returns its Rx Subscription.
 */
package com.mirovio.xboss.module.setting.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ISuggestionInteractor {
    Subscription feedBack(RequestCallback callback, String params);
}
