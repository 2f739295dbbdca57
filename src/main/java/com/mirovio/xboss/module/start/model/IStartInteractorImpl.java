/*
 * Sends the logout request on the HTTP host with the given para and returns the Subscription;
 * RequestSubscriber hands the reply to the callback in the usual way.
 */
package com.mirovio.xboss.module.start.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Logout on first start ("delSession").
 */
public class IStartInteractorImpl implements IStartInteractor {

    @Override
    public Subscription logOut(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).logOut(para), callback);
    }
}
