/*
 * Extends BaseView with one callback, SGInternationHome, that receives a ProductGsonResult.
 */
package com.mirovio.xboss.module.international.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface ISGInternationHomeView extends BaseView {
	public void SGInternationHome(ProductGsonResult result) ;
}
