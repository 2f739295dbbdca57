/*
 * Loads the global-shopping product list through RetrofitManager's sgInternationHome call on
 * HTTP_HOST, which RequestSubscriber subscribes on behalf of the callback.
 */
package com.mirovio.xboss.module.international.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Global-shopping product list ("getProductList").
 */
public class ISGInternationHomeInteractorImpl implements ISGInternationHomeInteractor {

    /**
     * SGInternationHome wraps sgInternationHome; para passes through, and the Subscription is
     * returned so the request can be cancelled.
     */
    @Override
    public Subscription SGInternationHome(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).sgInternationHome(para), callback);
    }
}
