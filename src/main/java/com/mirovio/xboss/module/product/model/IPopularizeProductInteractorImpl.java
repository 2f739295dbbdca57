package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Popularized products ("getPopProducts").
 */
public class IPopularizeProductInteractorImpl implements IPopularizeProductInteractor {

    @Override
    public Subscription popularizeProduct(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).popularizeProduct(para), callback);
    }
}
