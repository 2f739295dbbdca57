/*
 * Fetches favourite goods from HTTP_HOST with the caller's para. It reports only through the plain
 * RequestCallback and returns the rx Subscription for unsubscribing.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Favourite goods ("getFavoriten").
 */
public class IFavoriteGoodsInteractorImpl implements IFavoriteGoodsInteractor {

    @Override
    public Subscription favoriteGoods(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).favoriteGoods(para), callback);
    }
}
