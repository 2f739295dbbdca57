/*
 * Generic request callback plus confirmMessage, which receives its result as BaseData.
 */
package com.mirovio.xboss.module.user.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;

public interface INewTeamRequestCallback<T> extends RequestCallback<T> {
    void confirmMessage(BaseData baseData);
}
