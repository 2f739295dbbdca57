/*
 * Callback that hands the team list result of an addTeam request to the view.
 */
package com.mirovio.xboss.module.team.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;

/**
 * 球队信息
 */
public interface ITeamInfoView extends BaseView {
	
	void addTeam(TeamListGsonResult result);
	
}
