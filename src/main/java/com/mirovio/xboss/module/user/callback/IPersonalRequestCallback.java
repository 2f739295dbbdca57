/*
 * Generic request callback plus loginOut, which receives the logout result as BaseData;
 * IPersonalInteractor.logOut requires this type.
 */
package com.mirovio.xboss.module.user.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;

public interface IPersonalRequestCallback<T> extends RequestCallback<T> {
    public void loginOut(BaseData baseData);
}
