/*
 * View contract with three result callbacks on top of BaseView: loginLocal takes a
 * LoginGsonResult, loginThrid a ThirdLoginResult, and wechatToken a WxLoginInfo.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.wxapi.WxLoginInfo;

public interface ILoginView extends BaseView {
    void loginLocal(LoginGsonResult loginGsonResult);
    void loginThrid(ThirdLoginResult loginGsonResult);
    void wechatToken(WxLoginInfo wxToken);
}
