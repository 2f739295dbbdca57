/*
 * Passes a registration code to IXbossRegistInteractorImpl and hands the resulting GsonResult to
 * IThirdBindRegisteView. IXbossRegistPresenterImpl uses the same interactor call and differs only
 * in the view it reports to.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.user.model.IXbossRegistInteractorImpl;
import com.mirovio.xboss.module.user.view.IThirdBindRegisteView;

public class IThirdBindRegistPresenterImpl extends BasePresenterImpl<IThirdBindRegisteView, GsonResult>
        implements IThirdBindRegistPresenter {

    public IThirdBindRegistPresenterImpl(IThirdBindRegisteView mView) {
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
