/*
 * Declares two user-keyed requests that return Subscriptions; the second takes the extended
 * callback so it can hand over a product result.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.team.callback.IMyTeamRequestCallback;

import rx.Subscription;

public interface IMyTeamInteractor {
	Subscription myTeam(RequestCallback callback, String userId);
	Subscription populaprizeGoods(IMyTeamRequestCallback callback, String userId);
}
