/*
 * Three login calls share one shape: build a RetrofitManager for a host, subscribe with the
 * callback, and return the rx Subscription. requestLogin needs only the plain RequestCallback. The
 * other two take IUserRequestCallback so their typed results reach a dedicated method through an
 * Action1.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.user.callback.IUserRequestCallback;
import com.mirovio.xboss.wxapi.WxLoginInfo;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Account login through requestSuccess; third-party login and the WeChat token through their own hooks.
 */
public class ILoginInteractorImpl implements ILoginInteractor {

    @Override
    public Subscription requestLogin(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).loginLocal(para), callback);
    }

    /**
     * accessToken, openid, authConsumerKey and loginType pass to thirdLoginLocal unchanged and in
     * this order, after para. callback is final because the anonymous Action1 captures it.
     */
    @Override
    public Subscription requestThirdLogin(final IUserRequestCallback callback, String para, String accessToken, String openid, String authConsumerKey, String loginType) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).thirdLoginLocal(para, accessToken, openid, authConsumerKey, loginType), callback,
                new Action1<ThirdLoginResult>() {
                    @Override
                    public void call(ThirdLoginResult result) {
                        callback.requestThirdSuccess(result);
                    }
                });
    }

    @Override
    public Subscription wechatToken(final IUserRequestCallback callback, String appId, String secret, String code, String grantType) {
        // Unlike the other calls, this one builds against TECENT_WECHAT_HOST, not HTTP_HOST. Its
        // four arguments go to wechatToken in the order appId, secret, code, grantType.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.TECENT_WECHAT_HOST).wechatToken(appId, secret, code, grantType), callback,
                new Action1<WxLoginInfo>() {
                    @Override
                    public void call(WxLoginInfo result) {
                        callback.requestWechatToken(result);
                    }
                });
    }
}
