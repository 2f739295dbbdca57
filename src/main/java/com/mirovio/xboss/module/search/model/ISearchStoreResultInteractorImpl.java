/*
 * Runs a store search through RetrofitManager's searchStoreResult call on HTTP_HOST, subscribed by
 * RequestSubscriber so the callback gets the result.
 */
package com.mirovio.xboss.module.search.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Store search ("getAllSearch").
 */
public class ISearchStoreResultInteractorImpl implements ISearchStoreResultInteractor {

    /**
     * para passes through unchanged; the returned Subscription allows cancelling.
     */
    @Override
    public Subscription searchStoreResult(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).searchStoreResult(para), callback);
    }
}
