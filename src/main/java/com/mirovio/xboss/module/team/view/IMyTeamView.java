/*
 * Declares two result callbacks: myTeam receives a team list result, and populaprizeGoods receives
 * a product result.
 */
package com.mirovio.xboss.module.team.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;

/**
 * 我的球队
 */
public interface IMyTeamView extends BaseView {
	
	void myTeam(TeamListGsonResult result);
	
	void populaprizeGoods(ProductGsonResult result);
	
}
