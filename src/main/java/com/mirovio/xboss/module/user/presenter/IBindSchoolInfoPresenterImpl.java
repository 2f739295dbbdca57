/*
 * Handles the school-info binding screen with two requests and two result paths. areaRegion loads
 * all regions and delivers them through requestAreaRegionSuccess to the view's areaRegion.
 * bindSchoolInfo forwards a prepared request JSON with identity and school fields, and its
 * ThirdLoginResult reaches the view's bindSchoolInfo through requestSuccess.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.module.user.base.BindSchoolInfoBasePresenterImpl;
import com.mirovio.xboss.module.user.model.IBindSchoolInfoInteractorImpl;
import com.mirovio.xboss.module.user.view.IBindSchoolInfoView;

import org.json.JSONObject;

/**
 * Description:绑定学校信息
 */

public class IBindSchoolInfoPresenterImpl extends BindSchoolInfoBasePresenterImpl<IBindSchoolInfoView, ThirdLoginResult> implements IBindSchoolInfoPresenter {

    public IBindSchoolInfoPresenterImpl(IBindSchoolInfoView view) {
        super(view);
    }

    @Override
    public void areaRegion(Context context) {
        RequestParams paramBean = new RequestParams();
        paramBean = new RequestParams();
        // Only the method name is set; the rest of the JSON comes from ParamsBuilder.
        paramBean.setMethod("getAllRegion");
        JSONObject dataObject = ParamsBuilder.buildParams(context, paramBean);
        String requestJson = dataObject.toString();
        mSubscription = new IBindSchoolInfoInteractorImpl().requestAreaRegion(this, requestJson);
    }

    @Override
    public void bindSchoolInfo(Context context, String requestJson, String openId, String unionId, String headImageUrl, String regionAreaCode, String school, String grade, String schoolRollNo, String schoolRollPassword) {

        // The interactor takes openId, unionId and headImageUrl before requestJson, a different
        // order from this method's own parameters.
        mSubscription = new IBindSchoolInfoInteractorImpl().requestBindSchoolInfo(this, openId,unionId,headImageUrl, requestJson,regionAreaCode,school,grade,schoolRollNo, schoolRollPassword);
    }

    @Override
    public void requestSuccess(ThirdLoginResult thirdLoginResult) {
        mView.bindSchoolInfo(thirdLoginResult);
    }

    @Override
    public void requestAreaRegionSuccess(LoginRegion areaRegionResult) {
        // Region results use their own hook, so they never pass through requestSuccess.
        mView.areaRegion(areaRegionResult);
    }
}
