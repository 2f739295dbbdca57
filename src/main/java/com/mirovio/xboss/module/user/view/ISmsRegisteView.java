/*
 * View contract whose only callback, registCode, receives SmsRegisterData rather than a
 * GsonResult.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.user.SmsRegisterData;

public interface ISmsRegisteView extends BaseView {
    void registCode(SmsRegisterData smsRegisterData);
}
