/*
 * Fetches the category tree: the call comes from RetrofitManager for HTTP_HOST, and
 * RequestSubscriber delivers its outcome to the callback.
 */
package com.mirovio.xboss.module.category.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Category tree ("getCategory"); serves the category and home-category screens.
 */
public class ICategoryInteractorImpl implements ICategoryInteractor, IHomeCategoryInteractor {

    /**
     * Each invocation subscribes anew; para passes through unchanged, and the Subscription is
     * returned so the request can be cancelled.
     */
    @Override
    public Subscription getCategory(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getCategory(para), callback);
    }
}
