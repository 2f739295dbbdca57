/*
 * Runs a goods search: RetrofitManager's searchGoodsResult call on HTTP_HOST is subscribed through
 * RequestSubscriber, which answers the callback.
 */
package com.mirovio.xboss.module.search.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Goods search ("getAllSearch").
 */
public class ISearchGoodsResultInteractorImpl implements ISearchGoodsResultInteractor {

    /**
     * para is forwarded unchanged; keep the Subscription to unsubscribe.
     */
    @Override
    public Subscription searchGoodsResult(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).searchGoodsResult(para), callback);
    }
}
