/*
 * Starts the brand-store request: RetrofitManager supplies the call for HTTP_HOST, and
 * RequestSubscriber runs it and reports to the callback.
 */
package com.mirovio.xboss.module.category.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Brand stores (server method "getBrandStore").
 */
public class IBrandInteractorImpl implements IBrandInteractor {

    /**
     * para is forwarded unchanged; the returned Subscription is what a caller keeps in order to
     * unsubscribe.
     */
    @Override
    public Subscription getBrandStore(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getBrandStore(para), callback);
    }
}
