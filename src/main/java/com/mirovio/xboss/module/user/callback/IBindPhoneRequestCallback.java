/*
 * Adds to the generic request callback one hook, requestBindPhone, which receives the
 * phone-binding result as CommonJson.
 */
package com.mirovio.xboss.module.user.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.common.CommonJson;

/**
 * Description:绑定手机页面的回调
 */

public interface IBindPhoneRequestCallback<T> extends RequestCallback<T>{
    public void requestBindPhone(CommonJson commonJson);
}
