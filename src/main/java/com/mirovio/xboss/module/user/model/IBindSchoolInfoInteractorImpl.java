/*
 * Covers the school-info step: regions arrive through a typed LoginRegion hook, and the binding
 * call picks one of two endpoints from bindType. Both endpoints yield
 * Observable<ThirdLoginResult>, so a single subscribe call covers either branch. The class
 * implements no interface, so callers depend on it directly.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.user.callback.IBindSchoolInfoRequestCallback;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Regions through requestAreaRegionSuccess; the school binding through requestSuccess. An old user ("old") binds the
 * existing account, a new one ("new") a new third-party account.
 */
public class IBindSchoolInfoInteractorImpl {

    /**
     * Takes IBindSchoolInfoRequestCallback because the LoginRegion result goes to
     * requestAreaRegionSuccess through its own Action1. The same callback is also handed to
     * subscribe.
     */
    public Subscription requestAreaRegion(final IBindSchoolInfoRequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).areaRegion(para), callback,
                new Action1<LoginRegion>() {
                    @Override
                    public void call(LoginRegion result) {
                        callback.requestAreaRegionSuccess(result);
                    }
                });
    }

    public Subscription requestBindSchoolInfo(RequestCallback callback, String key, String realName, String school, String para, String accessToken, String openid, String authConsumerKey, String loginType, String bindType) {
        RetrofitManager manager = RetrofitManager.builder(HostType.HTTP_HOST);
        // Only the exact string "new" takes bindNewThirdAccountLocal. "old", any other value and
        // null all take bindXbossAccount, because "new".equals(null) is false.
        Observable<ThirdLoginResult> observable = "new".equals(bindType)
                ? manager.bindNewThirdAccountLocal(key, realName, school, para, accessToken, openid, authConsumerKey, loginType)
                : manager.bindXbossAccount(key, realName, school, para, accessToken, openid, authConsumerKey, loginType);
        return RequestSubscriber.subscribe(observable, callback);
    }
}
