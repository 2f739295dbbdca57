/*
 * Extends BaseView with a single callback that is handed a GsonResult.
 */
package com.mirovio.xboss.module.international.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IAllBrandView extends BaseView {
	public void allBrand(GsonResult result) ;
}
