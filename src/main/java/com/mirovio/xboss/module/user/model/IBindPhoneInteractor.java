/*
 * Phone binding takes two requests. registCode takes the phone, then the code. submitBind takes
 * the code before the phone, adds an openId, and needs IBindPhoneRequestCallback so it can report
 * through requestBindPhone.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.user.callback.IBindPhoneRequestCallback;

import rx.Subscription;

/**
 * Description:绑定手机所需数据交互
 */

public interface IBindPhoneInteractor {
    public Subscription registCode(RequestCallback requestCallback,String requestJson, String phone, String code);

    public Subscription submitBind(IBindPhoneRequestCallback requestCallback, String requestJson,String code,String phone,String openId);
}
