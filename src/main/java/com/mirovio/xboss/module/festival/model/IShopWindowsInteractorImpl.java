/*
 * Loads the home exhibitions: the HTTP_HOST call from RetrofitManager goes through
 * RequestSubscriber, which reports to the callback.
 */
package com.mirovio.xboss.module.festival.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Home exhibitions ("getHomeExhibitions").
 */
public class IShopWindowsInteractorImpl implements IShopWindowsInteractor {

    /**
     * One request per invocation; para is forwarded unchanged, and the Subscription comes back to
     * the caller.
     */
    @Override
    public Subscription getHomeExhibitions(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getHomeExhibitions(para), callback);
    }
}
