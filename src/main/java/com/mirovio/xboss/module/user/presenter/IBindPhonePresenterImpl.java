/*
 * Drives phone binding in two steps that share this presenter as callback. registCode goes through
 * ISmsRegistInteractorImpl, and its SmsRegisterData reaches the view's registCode. bindPhone goes
 * through IBindPhoneInteractorImpl, and its CommonJson reaches the view's bindPhone.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.entity.common.CommonJson;
import com.mirovio.xboss.entity.user.SmsRegisterData;
import com.mirovio.xboss.module.user.base.BindPhoneBasePresenterImpl;
import com.mirovio.xboss.module.user.model.IBindPhoneInteractorImpl;
import com.mirovio.xboss.module.user.model.ISmsRegistInteractorImpl;
import com.mirovio.xboss.module.user.view.IBindPhoneView;

/**
 * Description:绑定手机部分数据交互实现
 */

public class IBindPhonePresenterImpl extends BindPhoneBasePresenterImpl<IBindPhoneView,SmsRegisterData> implements IBindPhonePresenter{

    public IBindPhonePresenterImpl(IBindPhoneView view) {
        super(view);

    }

    @Override
    public void registCode(String requestJson, String phone, String code) {
        // Both requests store into the single mSubscription field, so starting one replaces the
        // reference to the other.
        mSubscription = new ISmsRegistInteractorImpl().registCode(this,requestJson,phone,code);
    }

    @Override
    public void requestSuccess(SmsRegisterData smsRegisterData) {
        mView.registCode(smsRegisterData);
    }

    @Override
    public void bindPhone(Context context, String requestJson, String code, String phone, String openId) {
        // The argument order changes here: code comes before phone, unlike in registCode.
        mSubscription = new IBindPhoneInteractorImpl().submitBind(this,requestJson,code,phone,openId);
    }

    @Override
    public void requestBindPhone(CommonJson result) {
        mView.bindPhone(result);
    }
}
