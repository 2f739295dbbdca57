/*
 * View callback for a product detail screen: one call delivers the product data, and four others
 * report the outcome of collect, support, store add and store remove actions.
 */
package com.mirovio.xboss.module.product.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface IProductInfoView extends BaseView {
    void productInfo(ProductGsonResult  result);
    void collect(BaseData result);
    void support(BaseData result);
    void addStore(BaseData result);
    void delStore(BaseData result);
}
