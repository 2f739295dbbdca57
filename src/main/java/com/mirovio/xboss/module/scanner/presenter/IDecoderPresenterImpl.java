/*
 * Presenter that sends a scanned code through a new decoder interactor, passing itself as the
 * callback, and forwards the decoded result to the view's scanCode.
 */
package com.mirovio.xboss.module.scanner.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.scanner.entity.Decoder;
import com.mirovio.xboss.module.scanner.model.IDecoderInteractor;
import com.mirovio.xboss.module.scanner.model.IDecoderInteractorImpl;
import com.mirovio.xboss.module.scanner.view.IDecodeView;

public class IDecoderPresenterImpl extends BasePresenterImpl<IDecodeView, Decoder>
        implements IDecoderPresenter {

    public IDecoderPresenterImpl(IDecodeView view) {
        super(view);
    }

    @Override
    public void scanCode(Context context, String code) {
        IDecoderInteractor interactor = new IDecoderInteractorImpl();
        // Storing the returned subscription in mSubscription replaces any subscription that was
        // held there before.
        mSubscription = interactor.scanCode(this, code);
    }

    @Override
    public void requestSuccess(Decoder result) {
        mView.scanCode(result);
    }

}
