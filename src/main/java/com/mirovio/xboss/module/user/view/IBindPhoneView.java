/*
 * View contract with two callbacks: bindPhone receives a CommonJson result, and registCode
 * receives SmsRegisterData.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.CommonJson;
import com.mirovio.xboss.entity.user.SmsRegisterData;

public interface IBindPhoneView extends BaseView {
    void bindPhone(CommonJson loginGsonResult);
    void registCode(SmsRegisterData registGsonResult);
}
