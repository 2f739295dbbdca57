/*
 * Builds JSON request parameters with ParamsBuilder and passes them as strings to a new
 * IPersonalInteractorImpl. That interactor calls back into requestSuccess or loginOut, which
 * forward the results to IPersonalView. The info request adds a "name" field to the base
 * parameters, while logout sets a method name on RequestParams and uses the account parameter
 * builder.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.djb.library.log.KLog;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.person.PersonGsonResult;
import com.mirovio.xboss.module.user.base.PersonalBasePresenterImpl;
import com.mirovio.xboss.module.user.model.IPersonalInteractorImpl;
import com.mirovio.xboss.module.user.view.IPersonalView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

import org.json.JSONObject;

public class IPersonalPresenterImpl extends PersonalBasePresenterImpl<IPersonalView, PersonGsonResult>
        implements IPersonalPresenter {

    public IPersonalPresenterImpl(IPersonalView mView) {
        super(mView);
    }

    @Override
    public void getMyInfo(Context mContext) {
        JSONObject jsonObject = ParamsBuilder.buildBaseParams(mContext);
        try {
            // JSONObject.put declares a checked JSONException, so it must be caught here. If it is
            // thrown, the base parameters are sent without the name field.
            jsonObject.put("name", "person");
        } catch (Exception e) {

        }
        String params = jsonObject.toString();
        KLog.e("getMyInfo", params);
        mSubscription = new IPersonalInteractorImpl().getMyInfo(this, params);
    }

    @Override
    public void logOut(Context mContext) {
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("delSession");
        String params = ParamsBuilder.buildAccountParams(mContext, requestParams, false).toString();
        mSubscription = new IPersonalInteractorImpl().logOut(this, params);
    }

    @Override
    public void requestSuccess(PersonGsonResult result) {
        mView.getMyInfo(result);
    }

    @Override
    public void loginOut(BaseData result) {
        mView.logOut(result);
    }
}
