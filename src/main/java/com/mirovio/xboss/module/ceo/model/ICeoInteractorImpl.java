/*
 * Requests the CEO state: RetrofitManager's ceoState call on HTTP_HOST is subscribed through
 * RequestSubscriber, which reports to the given callback.
 */
package com.mirovio.xboss.module.ceo.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * CEO state (mirovio/rest/ceo/getCeo/); params are the base params JSON.
 */
public class ICeoInteractorImpl implements ICeoInteractor {

    /**
     * getCeoStateData maps onto RetrofitManager's ceoState with params unchanged, and the returned
     * Subscription lets the caller cancel.
     */
    @Override
    public Subscription getCeoStateData(RequestCallback callback, String params) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).ceoState(params), callback);
    }
}
