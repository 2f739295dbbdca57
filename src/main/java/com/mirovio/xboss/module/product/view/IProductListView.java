/*
 * View callback that receives a product list result through its single method.
 */
package com.mirovio.xboss.module.product.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface IProductListView extends BaseView {
    void productList(ProductGsonResult result);
}
