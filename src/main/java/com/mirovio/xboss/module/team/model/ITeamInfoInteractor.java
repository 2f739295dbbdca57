/*
 * Declares one request that takes a parameter string, reports to a callback and returns a
 * Subscription.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ITeamInfoInteractor {
	Subscription addTeam(RequestCallback callback, String params);
}
