/*
 * View callback that receives the product list result for the xboss listing in one call.
 */
package com.mirovio.xboss.module.product.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface IXbossProductListView extends BaseView {
    void xbossProductList(ProductGsonResult result);
}
