/*
 * Adds to the generic request callback a hook that receives the area region list as a LoginRegion.
 */
package com.mirovio.xboss.module.user.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.user.LoginRegion;

/**
 * Description:绑定
 */

public interface IBindSchoolInfoRequestCallback<T> extends RequestCallback<T> {
    public void requestAreaRegionSuccess(LoginRegion areaRegionResult);
}
