/*
 * Loads special products through RetrofitManager's getSpecialProd call on HTTP_HOST, subscribed by
 * RequestSubscriber so the callback gets the outcome.
 */
package com.mirovio.xboss.module.festival.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Special products ("getSpecialProd").
 */
public class ISpecialInteractorImpl implements ISpecialInteractor {

    /**
     * para passes through as it is; the returned Subscription allows unsubscribing.
     */
    @Override
    public Subscription getSpecialProd(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getSpecialProd(para), callback);
    }
}
