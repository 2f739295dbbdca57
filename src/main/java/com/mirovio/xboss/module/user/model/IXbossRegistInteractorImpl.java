/*
 * Requests a registration code from HTTP_HOST with only para. It reports through the plain
 * RequestCallback and returns the rx Subscription for unsubscribing.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Registration code.
 */
public class IXbossRegistInteractorImpl implements IXbossRegistInteractor {

    @Override
    public Subscription registCode(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).registCode(para), callback);
    }
}
