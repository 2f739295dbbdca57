/*
 * Both calls target HTTP_HOST and return the rx Subscription so the caller can unsubscribe. Only
 * submitBind needs the narrower IBindPhoneRequestCallback, because its typed result has its own
 * hook.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.common.CommonJson;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.user.callback.IBindPhoneRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * SMS code through requestSuccess; the phone binding through requestBindPhone.
 */
public class IBindPhoneInteractorImpl implements IBindPhoneInteractor {

    @Override
    public Subscription registCode(RequestCallback callback, String para, String mobile, String msgType) {
        // AppConfig.APP_NAME is inserted between para and mobile, so callers pass only the phone
        // number and the message type.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).smsRegistCode(para, AppConfig.APP_NAME, mobile, msgType), callback);
    }

    @Override
    public Subscription submitBind(final IBindPhoneRequestCallback callback, String para, String verifyCode, String mobile, String id) {
        // The third argument to subscribe is an Action1 that receives the typed CommonJson.
        // callback is final because the anonymous class captures it.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).bindPhone(para, verifyCode, mobile, id), callback,
                new Action1<CommonJson>() {
                    @Override
                    public void call(CommonJson result) {
                        callback.requestBindPhone(result);
                    }
                });
    }
}
