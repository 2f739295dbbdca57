/*
 * Two calls: registCode with request JSON, phone and code, and bindPhone, which adds an openId.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IBindPhonePresenter extends BasePresenter {
    public void registCode(String requestJson, String phone, String code);

    public void bindPhone(Context context,String requestJson, String code, String phone, String openId);
}
