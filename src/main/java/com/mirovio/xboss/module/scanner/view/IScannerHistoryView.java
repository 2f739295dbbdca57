/*
 * View callbacks for scan history: one receives a loaded history result, the other the result of a
 * deletion.
 */
package com.mirovio.xboss.module.scanner.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IScannerHistoryView extends BaseView {
    void scanHistory(GsonResult result);

    void delScanHistory(BaseData result);
}
