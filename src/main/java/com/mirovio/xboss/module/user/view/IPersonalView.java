/*
 * View contract where getMyInfo receives a PersonGsonResult and logOut receives a BaseData
 * response.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.person.PersonGsonResult;

public interface IPersonalView extends BaseView {
    void getMyInfo(PersonGsonResult loginGsonResult);
    void logOut(BaseData baseData);
}
