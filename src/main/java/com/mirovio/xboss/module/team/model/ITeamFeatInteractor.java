/*
 * Declares one challenge-keyed request that reports to a callback and returns a Subscription.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ITeamFeatInteractor {
	Subscription teamFeat(RequestCallback callback, String challengeId);
}
