/*
 * Sends the registration code to a new IXbossRegistInteractorImpl with itself as the callback,
 * then hands the GsonResult to IRegisteView. A later call replaces the stored subscription.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.user.model.IXbossRegistInteractorImpl;
import com.mirovio.xboss.module.user.view.IRegisteView;

public class IXbossRegistPresenterImpl extends BasePresenterImpl<IRegisteView, GsonResult>
        implements IXbossRegistPresenter {

    public IXbossRegistPresenterImpl(IRegisteView mView) {
        super(mView);
    }

    @Override
    public void registCode(String code) {
        mSubscription = new IXbossRegistInteractorImpl().registCode(this, code);
    }

    @Override
    public void requestSuccess(GsonResult result) {
        mView.registCode(result);
    }
}
