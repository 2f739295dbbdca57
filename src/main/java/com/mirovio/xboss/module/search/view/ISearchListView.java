/*
 * Screen-side contract that receives a search list result as a plain GsonResult.
 */
package com.mirovio.xboss.module.search.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

public interface ISearchListView extends BaseView {

    void searchList(GsonResult result);

}
