/*
 * Starts the version-info and logout requests, each returning an Rx Subscription the caller can
 * later cancel.
 */
package com.mirovio.xboss.module.setting.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.setting.callback.ISettingRequestCallback;

import rx.Subscription;

public interface ISettingInteractor {
    Subscription updateVersionInfo(RequestCallback callback, String app);

    Subscription logOut(ISettingRequestCallback callback, String params);
}
