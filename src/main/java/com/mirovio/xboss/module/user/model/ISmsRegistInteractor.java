/*
 * Sends a phone number and code along with the request JSON; the result goes to the generic
 * callback.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ISmsRegistInteractor {

    public Subscription registCode(RequestCallback requestCallback,String requestJson,String phone,String code);
}
