/*
 * Extends the generic request callback with a second hook that receives the logout response as
 * BaseData.
 */
package com.mirovio.xboss.module.setting.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;

public interface ISettingRequestCallback<T> extends RequestCallback<T> {
    void loginOut(BaseData result);
}
