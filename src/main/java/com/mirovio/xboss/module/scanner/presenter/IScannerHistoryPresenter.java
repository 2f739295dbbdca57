/*
 * Presenter contract for loading scan history by type and for deleting a history entry by id.
 */
package com.mirovio.xboss.module.scanner.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IScannerHistoryPresenter extends BasePresenter {
    void scanHistory(Context context, String type);

    void delScanHistory(Context context, String id);
}
