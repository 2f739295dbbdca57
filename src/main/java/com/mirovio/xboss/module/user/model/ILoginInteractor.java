/*
 * requestLogin takes only request JSON, and third-party login adds the identity fields.
 * wechatToken takes an app id, secret, code and grant type, with no request JSON. The last two
 * need IUserRequestCallback for their dedicated hooks.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.user.callback.IUserRequestCallback;

import rx.Subscription;

/**
 * Description:登录界面使用的接口
 */

public interface ILoginInteractor {

    public Subscription requestLogin(RequestCallback requestCallback, String requestJson);

    public Subscription requestThirdLogin(IUserRequestCallback requestCallback,String requestJson,String openId,String unionId,String nickName,String headImageUrl);

    public Subscription wechatToken(IUserRequestCallback requestCallback, String appId, String  secret, String code, String grantType);
}
