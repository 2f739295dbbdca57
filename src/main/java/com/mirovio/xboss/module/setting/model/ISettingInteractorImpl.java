/*
 * Serves the settings requests, both built from RetrofitManager for HTTP_HOST. updateVersionInfo
 * uses the plain RequestSubscriber.subscribe. logOut adds an Action1 that forwards its BaseData
 * reply to callback.loginOut, so the logout answer arrives apart from the version reply.
 */
package com.mirovio.xboss.module.setting.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.setting.callback.ISettingRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Version info through requestSuccess; logout ("delSession") through loginOut.
 */
public class ISettingInteractorImpl implements ISettingInteractor {

    /**
     * Maps onto RetrofitManager's updateVerionInfo with para unchanged.
     */
    @Override
    public Subscription updateVersionInfo(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).updateVerionInfo(para), callback);
    }

    /**
     * callback is final so the anonymous Action1 can capture it; the interactor's logOut lands on
     * the callback's loginOut.
     */
    @Override
    public Subscription logOut(final ISettingRequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).logOut(para), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.loginOut(result);
                    }
                });
    }
}
