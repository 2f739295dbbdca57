/*
 * Starts a search-list request for a key and returns its Subscription.
 */
package com.mirovio.xboss.module.search.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ISearchListInteractor {
    Subscription searchList(RequestCallback requestCallback,String searchKey);
}
