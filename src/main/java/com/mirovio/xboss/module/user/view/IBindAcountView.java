/*
 * View contract extending BaseView whose bindLogin callback receives a ThirdLoginResult.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.user.ThirdLoginResult;

public interface IBindAcountView extends BaseView {
    void bindLogin(ThirdLoginResult loginGsonResult);
}
