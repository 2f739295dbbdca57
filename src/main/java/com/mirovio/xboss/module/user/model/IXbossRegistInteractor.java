/*
 * Sends a registration code request that is built entirely into the request JSON.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IXbossRegistInteractor {
    public Subscription registCode(RequestCallback requestCallback,String requestJson);
}
