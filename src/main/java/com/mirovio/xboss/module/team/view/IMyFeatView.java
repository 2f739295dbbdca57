/*
 * Callback through which a feat result is handed to the view.
 */
package com.mirovio.xboss.module.team.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;

public interface IMyFeatView extends BaseView {
	
	void myFeat(FeatGsonResult result);
	
}
