/*
 * Adds to the generic request callback a second hook that receives one result of type T.
 */
package com.mirovio.xboss.module.team.callback;

import com.mirovio.xboss.callback.RequestCallback;

public interface ITeamListRequestCallback<T> extends RequestCallback<T> {
    void addTeam(T t);
}
