/*
 * View contract extending BaseView that receives a ThirdLoginResult through bindSchoolInfo and a
 * LoginRegion through areaRegion.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.ThirdLoginResult;

public interface IBindSchoolInfoView extends BaseView {
    void bindSchoolInfo(ThirdLoginResult bindGsonResult);
    void areaRegion(LoginRegion regionGsonResult);
}
