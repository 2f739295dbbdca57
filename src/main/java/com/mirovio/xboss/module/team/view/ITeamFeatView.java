/*
 * Callback through which a team feat result reaches the view.
 */
package com.mirovio.xboss.module.team.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;

public interface ITeamFeatView extends BaseView {
	
	void teamFeat(FeatGsonResult result);
	
}
