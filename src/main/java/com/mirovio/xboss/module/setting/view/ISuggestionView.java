/*
 * Callback that delivers the server's result for a submitted feedback message to its screen.
 */
package com.mirovio.xboss.module.setting.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

public interface ISuggestionView extends BaseView {
    void feedback(GsonResult result);
}
