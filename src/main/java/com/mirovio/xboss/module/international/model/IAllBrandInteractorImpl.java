/*
 * Loads every global brand by subscribing RetrofitManager's allBrand call on HTTP_HOST through
 * RequestSubscriber, which reports to the callback.
 */
package com.mirovio.xboss.module.international.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * All global brands ("getSgintBrand").
 */
public class IAllBrandInteractorImpl implements IAllBrandInteractor {

    /**
     * para goes across unchanged; the returned Subscription is the caller's handle for
     * unsubscribing.
     */
    @Override
    public Subscription allBrand(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).allBrand(para), callback);
    }
}
