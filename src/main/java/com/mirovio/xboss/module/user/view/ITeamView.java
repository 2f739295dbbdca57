/*
 * View contract extending BaseView whose single callback, getBossInfo, receives a TeamGsonResult.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.team.TeamGsonResult;

public interface ITeamView extends BaseView {
    void getBossInfo(TeamGsonResult teamGsonResult);
}
