/*
 * Callbacks a settings screen receives: the result of logging out and the fetched app update
 * information.
 */
package com.mirovio.xboss.module.setting.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.update.UpdateGsonResult;

public interface ISettingView extends BaseView {
    void logOut(BaseData baseData);
    void updateVerionInfo(UpdateGsonResult result);
}
