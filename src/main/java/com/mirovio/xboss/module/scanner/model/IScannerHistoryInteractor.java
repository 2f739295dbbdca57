/*
 * Contract for loading scan history by a type string and deleting one entry by id. Each method
 * returns the Rx Subscription of its request, and the delete takes the history callback so that
 * its result can be reported separately.
 */
package com.mirovio.xboss.module.scanner.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.scanner.callback.IScannerHistoryRequestCallback;

import rx.Subscription;

public interface IScannerHistoryInteractor {
    Subscription scanHistory(RequestCallback callback, String type);

    Subscription delScanHistory(IScannerHistoryRequestCallback callback, String id);
}
