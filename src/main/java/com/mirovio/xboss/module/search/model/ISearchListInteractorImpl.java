/*
 * Fetches keyword lists through RetrofitManager's search call on HTTP_HOST, subscribed by
 * RequestSubscriber on behalf of the callback.
 */
package com.mirovio.xboss.module.search.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Keyword lists for the search screen; the method inside para picks the list.
 */
public class ISearchListInteractorImpl implements ISearchListInteractor {

    /**
     * No choice is made here; para goes to search unchanged, and the Subscription is returned.
     */
    @Override
    public Subscription searchList(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).search(para), callback);
    }
}
