/*
 * View callback contract for a product filter screen, receiving category results and brand results
 * through two separate calls.
 */
package com.mirovio.xboss.module.product.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IFilterProductView extends BaseView {
    void getCategory(CategoryGsonResult result);

    void getBrand(GsonResult result);
}
