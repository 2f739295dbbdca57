/*
 * Two HTTP_HOST calls that each take only para. getMyInfo reports through the plain
 * RequestCallback, while logOut also hands its BaseData to the personal callback. Both return the
 * rx Subscription.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.user.callback.IPersonalRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Own info (customer/getMyInfo) through requestSuccess; logout through loginOut.
 */
public class IPersonalInteractorImpl implements IPersonalInteractor {

    @Override
    public Subscription getMyInfo(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getMyInfo(para), callback);
    }

    @Override
    public Subscription logOut(final IPersonalRequestCallback callback, String para) {
        // callback is final because the anonymous Action1 captures it. Note that the hook is named
        // loginOut while this method is named logOut.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).logOut(para), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.loginOut(result);
                    }
                });
    }
}
