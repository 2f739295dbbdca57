/*
 * View callback that receives the product result for a popularize listing in a single call.
 */
package com.mirovio.xboss.module.product.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface IPopularizeProductView extends BaseView {
    void popularizeProduct(ProductGsonResult result);
}
