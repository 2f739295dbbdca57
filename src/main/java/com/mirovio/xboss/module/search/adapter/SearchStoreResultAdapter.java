/*
 * Adds one renamed entry point to the parent store search adapter: setList forwards straight to
 * setItems. There is no state or checking here, so null handling and refreshing are the parent's.
 */
package com.mirovio.xboss.module.search.adapter;

import android.content.Context;

import com.mirovio.xboss.entity.search.SearchResultItem;

import java.util.List;

/**
 * The store search result adapter (adapter.search.SearchStoreResultAdapter) under the name the
 * search screen calls.
 */
public class SearchStoreResultAdapter extends com.mirovio.xboss.adapter.search.SearchStoreResultAdapter {

    public SearchStoreResultAdapter(Context context) {
        super(context);
    }

    public void setList(List<SearchResultItem> list) {
        setItems(list);
    }
}
