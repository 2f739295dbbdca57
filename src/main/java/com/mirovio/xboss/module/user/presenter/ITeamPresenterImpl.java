/*
 * Requests team boss info by building named JSON parameters from a Context and sending them to
 * ITeamInteractorImpl. The TeamGsonResult is then forwarded to ITeamView.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.team.TeamGsonResult;
import com.mirovio.xboss.module.user.model.ITeamInteractorImpl;
import com.mirovio.xboss.module.user.view.ITeamView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

public class ITeamPresenterImpl extends BasePresenterImpl<ITeamView, TeamGsonResult>
        implements ITeamPresenter {

    public ITeamPresenterImpl(ITeamView mView) {
        super(mView);
    }

    @Override
    public void getBossInfo(Context mContext) {
        RequestParams requestParams = new RequestParams();
        requestParams.setName("team");
        requestParams.setMethod("getBossInfo");
        // Both a name and a method are set here, and buildNamedParams is used. The region requests
        // instead set only a method and call buildParams.
        String param = ParamsBuilder.buildNamedParams(mContext, requestParams).toString();
        mSubscription = new ITeamInteractorImpl().getBossInfo(this, param);
    }

    @Override
    public void requestSuccess(TeamGsonResult result) {
        mView.getBossInfo(result);
    }
}
