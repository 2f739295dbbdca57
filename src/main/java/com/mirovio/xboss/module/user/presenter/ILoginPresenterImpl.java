/*
 * Runs the three login flows and routes each result to its own view method. login and thridLogin
 * build account-request JSON through ParamsBuilder, swap in the stored secret key on re-login, and
 * send it through ILoginInteractorImpl. wechatToken passes its four values straight through.
 * Results arrive in requestSuccess, requestThirdSuccess and requestWechatToken, and go to the
 * view's loginLocal, loginThrid and wechatToken.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.module.user.base.UserBasePresenterImpl;
import com.mirovio.xboss.module.user.model.ILoginInteractorImpl;
import com.mirovio.xboss.module.user.view.ILoginView;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.wxapi.WxLoginInfo;

import org.json.JSONObject;

/**
 * Description:登录控制器实现类
 */

public class ILoginPresenterImpl extends UserBasePresenterImpl<ILoginView, LoginGsonResult> implements ILoginPresenter {

    public ILoginPresenterImpl(ILoginView view) {
        super(view);
    }

    @Override
    public void login(Context context, String loginId, String loginPwd, boolean isReLogin) {

        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("login");
        requestParams.setId(loginId);
        requestParams.setLoginPwd(loginPwd);
        JSONObject requestJson = ParamsBuilder.buildAccountParams(context, requestParams, true);
        // On re-login, a non-empty secret key from UserSession overwrites the "key" field; an
        // empty or null one leaves the built value in place.
        if (isReLogin) {
            // Any exception while reading the session or editing the JSON is caught, and the login
            // request is still sent.
            try {
                if (!TextUtils.isEmpty(UserSession.getSecretKey(context))) {
                    requestJson.remove("key");
                    requestJson.put("key", UserSession.getSecretKey(context));
                }
            } catch (Exception e) {
            }
        }
        String reque = requestJson.toString();
        mSubscription = new ILoginInteractorImpl().requestLogin(this, reque);
    }

    @Override
    public void thridLogin(Context context, String openId, String unionId, String nickName, String headImageUrl, boolean isReLogin) {
        RequestParams requestParams = new RequestParams();
        // Unlike login, no method, id or password is set here; the third-party identity goes to
        // the interactor as separate arguments.
        JSONObject requestJson = ParamsBuilder.buildAccountParams(context, requestParams, true);
        if (isReLogin) {
            try {
                if (!TextUtils.isEmpty(UserSession.getSecretKey(context))) {
                    requestJson.remove("key");
                    requestJson.put("key", UserSession.getSecretKey(context));
                }
            } catch (Exception e) {
            }
        }
        String reque = requestJson.toString();
        mSubscription = new ILoginInteractorImpl().requestThirdLogin(this, reque, openId, unionId, nickName, headImageUrl);
    }

    @Override
    public void wechatToken(String appId, String  secret, String code, String grantType) {
        // The token request takes no request JSON, only the four values as given.
        mSubscription = new ILoginInteractorImpl().wechatToken(this, appId,secret,code,grantType);
    }

    @Override
    public void requestSuccess(LoginGsonResult loginGsonResult) {
        mView.loginLocal(loginGsonResult);
    }

    @Override
    public void requestThirdSuccess(ThirdLoginResult thirdLoginResult) {
        mView.loginThrid(thirdLoginResult);
    }

    @Override
    public void requestWechatToken(WxLoginInfo wxLoginInfo) {
        mView.wechatToken(wxLoginInfo);
    }
}
