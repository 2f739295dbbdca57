/*
 * Drives two requests for a school-info form. The region list is fetched through
 * IXbossRegistInfoInteractorImpl with parameters built from a Context, and the area and school
 * submission goes through ISmsRegistInfoInteractorImpl as raw strings. Region results return via
 * requestAreaRegionSuccess and submission results via requestSuccess, and both are forwarded to
 * ISmsRegisteInfoView.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.entity.login.LoginBindData;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.module.user.base.BindSchoolInfoBasePresenterImpl;
import com.mirovio.xboss.module.user.model.ISmsRegistInfoInteractorImpl;
import com.mirovio.xboss.module.user.model.IXbossRegistInfoInteractorImpl;
import com.mirovio.xboss.module.user.view.ISmsRegisteInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

public class ISmsRegistInfoPresenterImpl extends BindSchoolInfoBasePresenterImpl<ISmsRegisteInfoView, LoginBindData>
        implements ISmsRegistInfoPresenter {

    public ISmsRegistInfoPresenterImpl(ISmsRegisteInfoView mView) {
        super(mView);
    }

    @Override
    public void areaRegion(Context mContext) {
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("getAllRegion");
        // Only the method "getAllRegion" is set before buildParams. No name is set, unlike the
        // team request, which uses buildNamedParams.
        String param = ParamsBuilder.buildParams(mContext, requestParams).toString();
        mSubscription = new IXbossRegistInfoInteractorImpl().requestAreaRegion(this, param);
    }

    @Override
    public void smsRegistSchoolInfo(Context mContext, String areaId, String schoolName) {
        mSubscription = new ISmsRegistInfoInteractorImpl().smsRegistInfo(this, areaId, schoolName);
    }

    @Override
    public void requestSuccess(LoginBindData data) {
        mView.bindSchoolInfo(data);
    }

    @Override
    public void requestAreaRegionSuccess(LoginRegion areaRegion) {
        mView.areaRegion(areaRegion);
    }
}
