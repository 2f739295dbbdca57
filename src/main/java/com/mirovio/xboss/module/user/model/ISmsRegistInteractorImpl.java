/*
 * Requests an SMS code from HTTP_HOST and reports only through the plain RequestCallback.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * SMS verification code; msgType is "register" or "bandPhone".
 */
public class ISmsRegistInteractorImpl implements ISmsRegistInteractor {

    @Override
    public Subscription registCode(RequestCallback callback, String para, String mobile, String msgType) {
        // AppConfig.APP_NAME is inserted after para, so callers supply just mobile and msgType.
        // IBindPhoneInteractorImpl.registCode sends the same request.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).smsRegistCode(para, AppConfig.APP_NAME, mobile, msgType), callback);
    }
}
