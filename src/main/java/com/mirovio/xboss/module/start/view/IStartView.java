/*
 * View contract for the start screen: logOut receives the logout reply, and logOutFail reports a
 * failed logout.
 */
package com.mirovio.xboss.module.start.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;

/**
 * Start screen: result of the logout sent on first start.
 */
public interface IStartView extends BaseView {
    void logOut(BaseData data);

    void logOutFail();
}
