/*
 * Sends the join-team request through addTeam on the HTTP host and returns the Subscription; the
 * reply reaches the callback through its usual success method.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Joining a team ("addTeam").
 */
public class ITeamInfoInteractorImpl implements ITeamInfoInteractor {

    @Override
    public Subscription addTeam(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).addTeam(para), callback);
    }
}
