/*
 * Looks up a scanned code by subscribing RetrofitManager's scanCode call on HTTP_HOST through
 * RequestSubscriber, which reports to the callback.
 */
package com.mirovio.xboss.module.scanner.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Scanned code lookup ("scanCode"); the code travels inside para.
 */
public class IDecoderInteractorImpl implements IDecoderInteractor {

    /**
     * para goes across unchanged; the returned Subscription lets the caller cancel the lookup.
     */
    @Override
    public Subscription scanCode(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).scanCode(para), callback);
    }
}
