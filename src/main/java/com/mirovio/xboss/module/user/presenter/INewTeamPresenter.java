/*
 * getMessage sends a phone, longitude, latitude, imcode and team id; confirmMessage submits
 * identity, company and bank fields for a team id.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface INewTeamPresenter extends BasePresenter {

    void getMessage(String phone,String longitude,String latitude,String imcode,String teamid);

    void confirmMessage(String teamid,String headimage,String nickname,String idcard,String phone,String company,String bank,String bankcard,String valid);
}
