/*
 * Requests the members' marks through teamFeat on the HTTP host and returns the Subscription;
 * RequestSubscriber hands the reply to the callback in the usual way.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Member marks ("getMemberMark").
 */
public class ITeamFeatInteractorImpl implements ITeamFeatInteractor {

    @Override
    public Subscription teamFeat(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).teamFeat(para), callback);
    }
}
