/*
 * Another variant of the same two callbacks, where bindSchoolInfo receives LoginBindData and
 * areaRegion receives a LoginRegion.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.login.LoginBindData;
import com.mirovio.xboss.entity.user.LoginRegion;

public interface ISmsRegisteInfoView extends BaseView {
    void bindSchoolInfo(LoginBindData bindGsonResult);
    void areaRegion(LoginRegion regionGsonResult);
}
