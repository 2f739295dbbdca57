/*
 * View callback that receives the product list result for the shenma listing in one call.
 */
package com.mirovio.xboss.module.product.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface IShenmaProductListView extends BaseView {
    void shenmaProductList(ProductGsonResult result);
}
