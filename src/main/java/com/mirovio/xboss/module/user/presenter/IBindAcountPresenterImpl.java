/*
 * Binds a login account to a third-party identity. bindLogin builds a "login" request from the
 * account id and password and hands it to IBindAcountInteractorImpl together with the identity
 * fields. A successful result arrives in requestSuccess and goes to the view's bindLogin.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.module.user.model.IBindAcountInteractorImpl;
import com.mirovio.xboss.module.user.view.IBindAcountView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description:控制器实现类
 */

public class IBindAcountPresenterImpl extends BasePresenterImpl<IBindAcountView, ThirdLoginResult> implements IBindAcountPresenter {

    public IBindAcountPresenterImpl(IBindAcountView view) {
        super(view);
    }

    @Override
    public void bindLogin(Context context, String loginId, String loginPwd, String openId, String unionId, String nickName, String headImageUrl) {
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("login");
        requestParams.setId(loginId);
        requestParams.setLoginPwd(loginPwd);
        // The identity fields are not put into this JSON; they travel as separate interactor
        // arguments.
        JSONObject requestJson = ParamsBuilder.buildAccountParams(context, requestParams, true);
        new HashMap<>();
        String reque = requestJson.toString();
        // Passes this presenter as the callback, so requestSuccess below receives the result; the
        // Subscription is kept in mSubscription.
        mSubscription = new IBindAcountInteractorImpl().requestBindLogin(this,reque,openId, unionId, nickName, headImageUrl);
    }

    @Override
    public void requestSuccess(ThirdLoginResult thirdLoginResult) {
        mView.bindLogin(thirdLoginResult);
    }
}
