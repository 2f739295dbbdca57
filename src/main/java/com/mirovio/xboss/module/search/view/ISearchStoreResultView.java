/*
 * Screen-side contract that receives a store search result as a SearchResultGsonResult.
 */
package com.mirovio.xboss.module.search.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.search.SearchResultGsonResult;

public interface ISearchStoreResultView extends BaseView {
    void searchStoreResult(SearchResultGsonResult result);
}
