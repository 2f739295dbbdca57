/*
 * Handles the school-info step for a newly registered third-party account: regions come through a
 * LoginRegion hook, and a single bind request goes to HTTP_HOST. It implements no interface, so
 * callers depend on this class directly.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.user.callback.IBindSchoolInfoRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Regions through requestAreaRegionSuccess; the new third-party account (customer/bindNewRegistAccount) through
 * requestSuccess.
 */
public class IThirdRegistSchoolInfoInteractorImpl {

    public Subscription requestAreaRegion(final IBindSchoolInfoRequestCallback callback, String para) {
        // Duplicates the region request of the other school-info interactors, including delivery
        // through requestAreaRegionSuccess.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).areaRegion(para), callback,
                new Action1<LoginRegion>() {
                    @Override
                    public void call(LoginRegion result) {
                        callback.requestAreaRegionSuccess(result);
                    }
                });
    }

    public Subscription requestBindNewRegistAccount(RequestCallback callback, String key, String realName, String school, String para, String accessToken, String openid, String authConsumerKey, String loginType, String bindType) {
        // Here key, realName and school come before para, unlike bindLoginLocal where para leads.
        // The argument order must match the parameters of bindNewRegistAccount.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).bindNewRegistAccount(key, realName, school, para, accessToken, openid, authConsumerKey, loginType), callback);
    }
}
