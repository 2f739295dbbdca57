/*
 * Turns a Context into base request params, hands their string form to a new ICeoInteractorImpl
 * with itself as the callback, and passes the CeoStateResult delivered to requestSuccess straight
 * to the view's CeoState.
 */
package com.mirovio.xboss.module.ceo.presenter;

import android.content.Context;

import com.djb.library.log.KLog;
import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.module.ceo.entity.CeoStateResult;
import com.mirovio.xboss.module.ceo.model.ICeoInteractorImpl;
import com.mirovio.xboss.module.ceo.view.ICeoView;

public class ICeoStatepresenterImpl extends BasePresenterImpl<ICeoView, CeoStateResult> implements ICeoStatePresenter {

    public ICeoStatepresenterImpl(ICeoView iCeoView) {
        super(iCeoView);
    }

    @Override
    public void CeoState(Context context) {
        Object params = new RequestParams();
        params = ParamsBuilder.buildBaseParams(context);
        // The interactor takes a String, so the params go in as their toString form, which is also
        // logged.
        String paramsCeo = params.toString();
        KLog.e("para", paramsCeo);
        ICeoInteractorImpl interactor = new ICeoInteractorImpl();
        // The presenter itself is the callback, so success lands in requestSuccess; onDestroy
        // cancels the request through mSubscription.
        mSubscription = interactor.getCeoStateData(this, paramsCeo);
    }

    @Override
    public void requestSuccess(CeoStateResult byCount) {
        mView.CeoState(byCount);
    }
}
