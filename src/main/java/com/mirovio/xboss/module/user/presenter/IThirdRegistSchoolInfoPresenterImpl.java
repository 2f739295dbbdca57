/*
 * Handles the school-info step of a registration that carries uId and openId. It loads the region
 * list and submits the new account details, both through IThirdRegistSchoolInfoInteractorImpl.
 * Region data returns via requestAreaRegionSuccess and the ThirdLoginResult via requestSuccess,
 * and each is forwarded to IBindSchoolInfoView.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.module.user.base.BindSchoolInfoBasePresenterImpl;
import com.mirovio.xboss.module.user.model.IThirdRegistSchoolInfoInteractorImpl;
import com.mirovio.xboss.module.user.view.IBindSchoolInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

public class IThirdRegistSchoolInfoPresenterImpl extends BindSchoolInfoBasePresenterImpl<IBindSchoolInfoView, ThirdLoginResult>
        implements IThirdRegistSchoolInfoPresenter {

    public IThirdRegistSchoolInfoPresenterImpl(IBindSchoolInfoView mView) {
        super(mView);
    }

    @Override
    public void areaRegion(Context mContext) {
        new RequestParams();
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("getAllRegion");
        // These are the same region parameters as in the other registration presenters: only the
        // "getAllRegion" method is set, and they are built with buildParams.
        String params = ParamsBuilder.buildParams(mContext, requestParams).toString();
        mSubscription = new IThirdRegistSchoolInfoInteractorImpl().requestAreaRegion(this, params);
    }

    @Override
    public void bindNewRegistAccount(Context mContext, String inviteCode, String schoolName, String areaId, String sex,
                                     String mobile, String regType, String uId, String openId, String deviceId) {
        // The interactor takes the arguments in a different order from this method: schoolName and
        // areaId come first, and inviteCode moves after sex. A change to either signature must
        // keep this mapping aligned.
        mSubscription = new IThirdRegistSchoolInfoInteractorImpl().requestBindNewRegistAccount(this, schoolName,
                areaId, sex, inviteCode, mobile, regType, uId, openId, deviceId);
    }

    @Override
    public void requestSuccess(ThirdLoginResult result) {
        mView.bindSchoolInfo(result);
    }

    @Override
    public void requestAreaRegionSuccess(LoginRegion areaRegion) {
        mView.areaRegion(areaRegion);
    }
}
