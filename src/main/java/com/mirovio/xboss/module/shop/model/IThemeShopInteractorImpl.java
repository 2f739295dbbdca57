/*
 * Requests the theme shops on the HTTP host through getThemeShops with the given para and returns
 * the Subscription; RequestSubscriber hands the reply to the callback in the usual way.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Theme shops ("getActivityShops").
 */
public class IThemeShopInteractorImpl implements IThemeShopInteractor {

    @Override
    public Subscription getThemeShops(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getThemeShops(para), callback);
    }
}
