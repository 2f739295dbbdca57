/*
 * Starts a goods search for a key, reporting to the callback and returning its Subscription.
 */
package com.mirovio.xboss.module.search.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ISearchGoodsResultInteractor {
    Subscription searchGoodsResult(RequestCallback requestCallback,String searchKey);
}
