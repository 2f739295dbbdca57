/*
 * Fetches boss info from HTTP_HOST with the caller's para. It reports only through the plain
 * RequestCallback and returns the rx Subscription for unsubscribing.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Boss info ("getBossInfo").
 */
public class ITeamInteractorImpl implements ITeamInteractor {

    @Override
    public Subscription getBossInfo(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getBossInfo(para), callback);
    }
}
