/*
 * View contract whose getCategory hands the implementing screen a CategoryGsonResult.
 */
package com.mirovio.xboss.module.category.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.category.CategoryGsonResult;

public interface ICategoryView extends BaseView {
    void getCategory(CategoryGsonResult result);
}
