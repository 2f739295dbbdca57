/*
 * Uses the same callback names as IBindSchoolInfoView, but here bindSchoolInfo receives a
 * LoginGsonResult and areaRegion a LoginRegion.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.entity.user.LoginRegion;

public interface IRegisteInfoView extends BaseView {
    void bindSchoolInfo(LoginGsonResult bindGsonResult);
    void areaRegion(LoginRegion regionGsonResult);
}
