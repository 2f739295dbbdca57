/*
 * Callback through which preliminary-round match results are delivered to the view.
 */
package com.mirovio.xboss.module.team.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;

/**
 * 初赛
 */
public interface IPreliminaryView extends BaseView {
	
	public void teamMatch(HotListGsonResult result);
	
}
