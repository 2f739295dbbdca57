/*
 * Sends feedback by subscribing RetrofitManager's feedBack call on HTTP_HOST through
 * RequestSubscriber, which reports the outcome to the callback.
 */
package com.mirovio.xboss.module.setting.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Feedback ("saveFeedback").
 */
public class ISuggestionInteractorImpl implements ISuggestionInteractor {

    /**
     * para is sent unchanged; the Subscription is returned so the request can be cancelled.
     */
    @Override
    public Subscription feedBack(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).feedBack(para), callback);
    }
}
