/*
 * Loads theme products: RetrofitManager's themeProducts call on HTTP_HOST is subscribed through
 * RequestSubscriber, which reports to the callback.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Theme products ("getActivityProducts").
 */
public class IThemeProductListInteractorImpl implements IThemeProductListInteractor {

    /**
     * para passes through unchanged; keep the returned Subscription to unsubscribe.
     */
    @Override
    public Subscription themeProductList(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).themeProducts(para), callback);
    }
}
