/*
 * Declares two user-keyed requests that return Subscriptions; the second takes the extended
 * callback, which can also accept a single added team result.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.team.callback.ITeamListRequestCallback;

import rx.Subscription;

public interface ITeamListInteractor {
	Subscription teamList(RequestCallback callback, String userId);
	Subscription addTeam(ITeamListRequestCallback callback, String userId);
}
