/*
 * Sends the bind-login request JSON along with the third-party identity fields and returns the
 * RxJava Subscription, which the presenter keeps in mSubscription.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IBindAcountInteractor {
    Subscription requestBindLogin(RequestCallback requestCallback,String requestJson,String openId, String unionId, String nickName, String headImageUrl);
}
