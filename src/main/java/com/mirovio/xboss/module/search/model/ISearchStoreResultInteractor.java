/*
 * Starts a store search for a keyword, reporting to the callback and returning its Subscription.
 */
package com.mirovio.xboss.module.search.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ISearchStoreResultInteractor {
    Subscription searchStoreResult(RequestCallback requestCallback,String keyword);
}
