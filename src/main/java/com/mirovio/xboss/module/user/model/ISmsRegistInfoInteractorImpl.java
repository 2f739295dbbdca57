/*
 * Region loading and SMS registration info both go to HTTP_HOST. Regions need
 * IBindSchoolInfoRequestCallback for their LoginRegion hook, while smsRegistInfo uses the plain
 * RequestCallback.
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
 * Regions through requestAreaRegionSuccess; SMS registration (customer/doRegister) through requestSuccess.
 */
public class ISmsRegistInfoInteractorImpl implements ISmsRegistInfoInteractor {

    @Override
    public Subscription requestAreaRegion(final IBindSchoolInfoRequestCallback callback, String para) {
        // This is the same request and hook as the requestAreaRegion methods of the other
        // school-info interactors, so any change to how regions are delivered must be repeated in
        // each copy.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).areaRegion(para), callback,
                new Action1<LoginRegion>() {
                    @Override
                    public void call(LoginRegion result) {
                        callback.requestAreaRegionSuccess(result);
                    }
                });
    }

    @Override
    public Subscription smsRegistInfo(RequestCallback callback, String para, String mobile) {
        // para and mobile are forwarded to smsregistInfo in that order.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).smsregistInfo(para, mobile), callback);
    }
}
