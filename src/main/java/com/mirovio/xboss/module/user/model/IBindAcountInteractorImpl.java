/*
 * Sends one binding request to the HTTP_HOST service and reports its outcome only through the
 * plain RequestCallback. The returned rx Subscription lets the caller unsubscribe.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Binds a third-party login to an existing account (customer/bindXbossAccount).
 */
public class IBindAcountInteractorImpl implements IBindAcountInteractor {

    @Override
    public Subscription requestBindLogin(RequestCallback callback, String para, String accessToken, String openid, String authConsumerKey, String loginType) {
        // All five strings go to bindLoginLocal unchanged and in this order. Because each one is a
        // String, a swapped pair still compiles.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).bindLoginLocal(para, accessToken, openid, authConsumerKey, loginType), callback);
    }
}
