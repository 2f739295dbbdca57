/*
 * Callback through which final-round match results are delivered to the view.
 */
package com.mirovio.xboss.module.team.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;

/**
 * 决赛
 */
public interface IFinallyView extends BaseView {
	
	public void teamMatch(HotListGsonResult result);
	
}
