/*
 * Requests one page of the caller's own boss shop from the HTTP host through myBossShopInfo,
 * selected by key, page and pageSize. It returns the Subscription, and the reply reaches the
 * callback in the usual way.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * The own boss shop, found by the session key.
 */
public class IMyShopInfoInteractorImpl implements IMyShopInfoInteractor {

    @Override
    public Subscription requestBossShopInfo(RequestCallback callback, String para, String page, String pageSize, String key) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).myBossShopInfo(para, page, pageSize, key), callback);
    }
}
