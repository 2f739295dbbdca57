/*
 * Loads and deletes scan history, both through calls built from RetrofitManager for HTTP_HOST.
 * scanHistory uses the plain RequestSubscriber.subscribe. delScanHistory passes an Action1 that
 * forwards the BaseData reply to the callback's delScanHistory method, which keeps deletion
 * answers apart from the list reply.
 */
package com.mirovio.xboss.module.scanner.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.scanner.callback.IScannerHistoryRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Scan history through requestSuccess; deletion through delScanHistory.
 */
public class IScannerHistoryInteractorImpl implements IScannerHistoryInteractor {

    @Override
    public Subscription scanHistory(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).scanHistory(para), callback);
    }

    /**
     * callback is final so the anonymous Action1 can capture it; it also goes to subscribe as the
     * general callback.
     */
    @Override
    public Subscription delScanHistory(final IScannerHistoryRequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).delScanHistory(para), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.delScanHistory(result);
                    }
                });
    }
}
