/*
 * Requests the shops of the week through getShops on the HTTP host with the given para and returns
 * the Subscription; the reply reaches the callback in the usual way.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Shops of the week ("getShops").
 */
public class IWeekShopInteractorImpl implements IWeekShopInteractor {

    @Override
    public Subscription getShops(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getShops(para), callback);
    }
}
