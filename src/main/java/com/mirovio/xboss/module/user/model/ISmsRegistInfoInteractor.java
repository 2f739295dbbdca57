/*
 * Loads area regions through the region hook of IBindSchoolInfoRequestCallback, and sends SMS
 * registration info with a phone number through the generic callback.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.user.callback.IBindSchoolInfoRequestCallback;

import rx.Subscription;

/**
 * Description:注册界面的行为
 */

public interface ISmsRegistInfoInteractor {
    Subscription requestAreaRegion(IBindSchoolInfoRequestCallback requestCallback, String requestJson);

    Subscription smsRegistInfo(RequestCallback requestCallback, String requestJson, String phone);
}
