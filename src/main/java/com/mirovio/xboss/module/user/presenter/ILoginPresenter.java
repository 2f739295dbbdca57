/*
 * Covers account login, third-party login and the WeChat token request, plus the two result hooks
 * that the third-party and token calls deliver to.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.wxapi.WxLoginInfo;

/**
 * Description:登录控制器接口
 */

public interface ILoginPresenter extends BasePresenter {

    void login(Context context, String loginId, String loginPwd, boolean isReLogin);

    void requestThirdSuccess(ThirdLoginResult thirdLoginResult);

    void requestWechatToken(WxLoginInfo wxLoginInfo);

    /**
     * isReLogin, as in login, decides whether the stored secret key replaces the request's key
     * field.
     */
    void thridLogin(Context context,String openId,String unionId,String nickName,String headImageUrl,boolean isReLogin);

    /**
     * 请求微信token
     * @param appId
     * @param  secret
     * @param code
     * @param grantType
     * */
    void wechatToken(String appId, String  secret, String code, String grantType);
}
