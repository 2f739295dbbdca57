/*
 * Presenter for scan history. Each request creates a new interactor, passes this presenter as the
 * callback, and keeps the returned subscription. Loaded history arrives through requestSuccess and
 * goes to the view's scanHistory. A deletion result arrives through the separate delScanHistory
 * callback and goes to the view's delScanHistory.
 */
package com.mirovio.xboss.module.scanner.presenter;

import android.content.Context;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.scanner.base.ScannerHistoryBasePresenterImpl;
import com.mirovio.xboss.module.scanner.model.IScannerHistoryInteractor;
import com.mirovio.xboss.module.scanner.model.IScannerHistoryInteractorImpl;
import com.mirovio.xboss.module.scanner.view.IScannerHistoryView;

public class IScannerHistoryPresenterImpl extends ScannerHistoryBasePresenterImpl<IScannerHistoryView, GsonResult>
        implements IScannerHistoryPresenter {

    public IScannerHistoryPresenterImpl(IScannerHistoryView view) {
        super(view);
    }

    @Override
    public void delScanHistory(Context context, String id) {
        IScannerHistoryInteractor interactor = new IScannerHistoryInteractorImpl();
        // This overwrites mSubscription, so when a load and a delete overlap, only the later
        // request stays referenced.
        mSubscription = interactor.delScanHistory(this, id);
    }

    @Override
    public void scanHistory(Context context, String type) {
        IScannerHistoryInteractor interactor = new IScannerHistoryInteractorImpl();
        mSubscription = interactor.scanHistory(this, type);
    }

    @Override
    public void requestSuccess(GsonResult result) {
        mView.scanHistory(result);
    }

    @Override
    public void delScanHistory(BaseData result) {
        mView.delScanHistory(result);
    }

}
