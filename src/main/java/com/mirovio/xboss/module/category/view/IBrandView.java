/*
 * View contract whose getBrandStore hands the implementing screen a GsonResult.
 */
package com.mirovio.xboss.module.category.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IBrandView extends BaseView {
    void getBrandStore(GsonResult result);
}
