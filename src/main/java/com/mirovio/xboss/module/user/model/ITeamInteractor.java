/*
 * Requests boss info for the given request JSON through the generic callback.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ITeamInteractor {
    Subscription getBossInfo(RequestCallback requestCallback, String requestJson);
}
