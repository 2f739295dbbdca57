/*
 * Loads the team list and sends join requests on the HTTP host, and each returns a Subscription
 * the caller can cancel.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.team.callback.ITeamListRequestCallback;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Team list ("getTeams") through requestSuccess; joining ("addTeam") through addTeam.
 */
public class ITeamListInteractorImpl implements ITeamListInteractor {

    @Override
    public Subscription teamList(RequestCallback callback, String para) {
        // The list reply reaches the callback through its usual success method.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).teamList(para), callback);
    }

    @Override
    public Subscription addTeam(final ITeamListRequestCallback callback, String para) {
        // Uses the same addTeam call as ITeamInfoInteractorImpl, but the TeamListGsonResult goes
        // to callback.addTeam, so the list presenter can tell a join reply from a list reply.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).addTeam(para), callback,
                new Action1<TeamListGsonResult>() {
                    @Override
                    public void call(TeamListGsonResult result) {
                        callback.addTeam(result);
                    }
                });
    }
}
