/*
 * Presenter that asks the interactor for home index data and hands each successful result to the
 * view's getIndex.
 */
package com.mirovio.xboss.module.index.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.index.entity.XbossHomeData;
import com.mirovio.xboss.module.index.model.IXbossHomeInteractorImpl;
import com.mirovio.xboss.module.index.view.IXbosssHomeView;

public class IXbossHomePresenterImpl extends BasePresenterImpl<IXbosssHomeView, XbossHomeData> implements IXbossHomePresenter {

    public IXbossHomePresenterImpl(IXbosssHomeView view) {
        super(view);
    }

    @Override
    public void requestSuccess(XbossHomeData result) {
        mView.getIndex(result);
    }

    @Override
    public void getIndex(Context context, String json) {
        IXbossHomeInteractorImpl million = new IXbossHomeInteractorImpl();
        // The presenter passes itself as the callback, so a success comes back through
        // requestSuccess; the Subscription is kept in the inherited mSubscription field.
        this.mSubscription = million.getIndex(this, json);
    }
}
