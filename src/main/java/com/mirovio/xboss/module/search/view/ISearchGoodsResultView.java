/*
 * Screen-side contract that receives a goods search result as a ProductGsonResult.
 */
package com.mirovio.xboss.module.search.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface ISearchGoodsResultView extends BaseView {
    void searchGoodsResult(ProductGsonResult result);
}
