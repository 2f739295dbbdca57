/*
 * Loads the home index: RetrofitManager's getIndex call on HTTP_HOST is subscribed through
 * RequestSubscriber, whose outcome goes to the callback.
 */
package com.mirovio.xboss.module.index.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Home index (mirovio/rest/xboss/home/getIndex/).
 */
public class IXbossHomeInteractorImpl implements IXbossHomeInteractor {

    /**
     * para is passed unchanged; the returned Subscription lets the caller cancel.
     */
    @Override
    public Subscription getIndex(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getIndex(para), callback);
    }
}
