/*
 * Generic request callback plus two hooks, one for the third-party login result and one for the
 * WxLoginInfo token result; ILoginPresenterImpl forwards both to its view.
 */
package com.mirovio.xboss.module.user.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.wxapi.WxLoginInfo;

public interface IUserRequestCallback<T> extends RequestCallback<T>{

    public void requestThirdSuccess(ThirdLoginResult thirdLoginResult);

    public void requestWechatToken(WxLoginInfo wxLoginInfo);
}
