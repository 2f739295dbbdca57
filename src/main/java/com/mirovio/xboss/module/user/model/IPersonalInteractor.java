/*
 * getMyInfo reports through the generic callback, while logOut needs IPersonalRequestCallback so
 * its result can reach loginOut.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.user.callback.IPersonalRequestCallback;

import rx.Subscription;

public interface IPersonalInteractor {

    Subscription getMyInfo(RequestCallback requestCallback, String requestJson);

    Subscription logOut(IPersonalRequestCallback requestCallback, String requestJson);
}
