/*
 * One class implements both IPreliminaryInteractor and IFinallyInteractor, so the preliminary and
 * final screens share teamMatchResult. That method requests the match results on the HTTP host and
 * returns the Subscription.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Match results ("getMatchResult"); serves the preliminary and final screens.
 */
public class IPreliminaryInteractorImpl implements IPreliminaryInteractor, IFinallyInteractor {

    @Override
    public Subscription teamMatchResult(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).teamMatchResult(para), callback);
    }
}
