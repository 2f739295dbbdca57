/*
 * Loads festival activities by subscribing RetrofitManager's getFestivalActivitys call on
 * HTTP_HOST through RequestSubscriber, which answers the callback.
 */
package com.mirovio.xboss.module.festival.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Festival activities ("getActivitys").
 */
public class IFestivalInteractorImpl implements IFestivalInteractor {

    /**
     * para is sent as given; keep the returned Subscription to unsubscribe later.
     */
    @Override
    public Subscription getFestivalActivitys(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getFestivalActivitys(para), callback);
    }
}
