/*
 * Declares one challenge-keyed match request that reports to a callback and returns a
 * Subscription.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IPreliminaryInteractor {
	Subscription teamMatchResult(RequestCallback callback, String challengeId);
}
