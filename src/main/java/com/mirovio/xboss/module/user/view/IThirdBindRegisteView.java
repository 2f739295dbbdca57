/*
 * Declares the same registCode(GsonResult) callback as IRegisteView, but as a separate BaseView
 * contract.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IThirdBindRegisteView extends BaseView {
    void registCode(GsonResult registGsonResult);
}
