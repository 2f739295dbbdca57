/*
 * View contract extending BaseView whose only callback, registCode, receives a GsonResult.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IRegisteView extends BaseView {
    void registCode(GsonResult registGsonResult);
}
