/*
 * Requests one page of a boss shop from the HTTP host through bossShopInfo, selected by bossShopId
 * rather than a session key. It returns the Subscription, and the reply reaches the callback in
 * the usual way.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * A boss shop found by its id.
 */
public class IShopInfoInteractorImpl implements IShopInfoInteractor {

    @Override
    public Subscription requestBossShopInfo(RequestCallback callback, String para, String page, String pageSize, String bossShopId) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).bossShopInfo(para, page, pageSize, bossShopId), callback);
    }
}
