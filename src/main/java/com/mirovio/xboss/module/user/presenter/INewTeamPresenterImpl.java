/*
 * Presenter that sends message-list and message-confirmation requests to a new
 * INewTeamInteractorImpl, passing itself as the callback, and relays each result to INewTeamView.
 * Each request overwrites mSubscription, which is inherited from NewTeamBasePresenterImpl, so only
 * the latest call's handle is kept there.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.message.MessageGsonResult;
import com.mirovio.xboss.module.user.base.NewTeamBasePresenterImpl;
import com.mirovio.xboss.module.user.model.INewTeamInteractorImpl;
import com.mirovio.xboss.module.user.view.INewTeamView;

public class INewTeamPresenterImpl extends NewTeamBasePresenterImpl<INewTeamView, MessageGsonResult>
        implements INewTeamPresenter {

    public INewTeamPresenterImpl(INewTeamView mView) {
        super(mView);
    }

    @Override
    public void getMessage(String type, String rows, String page, String status, String source) {
        // All arguments go to the interactor unchanged as strings, and the parsed list comes back
        // through requestSuccess.
        mSubscription = new INewTeamInteractorImpl().getMessage(this, type, rows, page, status, source);
    }

    @Override
    public void confirmMessage(String type, String rows, String page, String ids, String id, String status, String sn,
                               String oldUserName, String oldNewMtype) {
        // Confirmation results are handled by the separate confirmMessage(BaseData) callback below
        // rather than by requestSuccess.
        mSubscription = new INewTeamInteractorImpl().confirmMessage(this, type, rows, page, ids, id, status, sn,
                oldUserName, oldNewMtype);
    }

    @Override
    public void requestSuccess(MessageGsonResult result) {
        mView.getMessage(result);
    }

    @Override
    public void confirmMessage(BaseData result) {
        mView.confirmMessage(result);
    }
}
