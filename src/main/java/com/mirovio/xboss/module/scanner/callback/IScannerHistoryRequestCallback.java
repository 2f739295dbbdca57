/*
 * Request callback that adds a separate notification for the result of deleting a scan history
 * entry.
 */
package com.mirovio.xboss.module.scanner.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;

public interface IScannerHistoryRequestCallback<T> extends RequestCallback<T> {
    void delScanHistory(BaseData result);
}
