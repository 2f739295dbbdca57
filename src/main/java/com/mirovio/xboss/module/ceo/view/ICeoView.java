/*
 * Callback contract a BaseView implements to receive a CeoStateResult.
 */
package com.mirovio.xboss.module.ceo.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.ceo.entity.CeoStateResult;

public interface ICeoView  extends BaseView {
    void CeoState(CeoStateResult ceoStateResult);

}
