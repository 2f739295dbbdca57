/*
 * Two callbacks, teamList and addTeam, both receiving a team list result for the view.
 */
package com.mirovio.xboss.module.team.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;

/**
 * 球队列表
 */
public interface ITeamListView extends BaseView {
	
	void teamList(TeamListGsonResult result);
	
	void addTeam(TeamListGsonResult result);
	
}
