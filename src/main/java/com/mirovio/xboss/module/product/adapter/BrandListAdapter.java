/*
 * Adds only two renamed entry points to the parent brand adapter: setList forwards to setItems and
 * setSelect to setSelectedPosition. There is no state or checking here, so null lists and
 * out-of-range positions get the parent's handling.
 */
package com.mirovio.xboss.module.product.adapter;

import android.content.Context;

import com.mirovio.xboss.entity.Item;

import java.util.List;

/**
 * The brand list adapter (adapter.product.BrandListAdapter) under the names the filter screens
 * call.
 */
public class BrandListAdapter extends com.mirovio.xboss.adapter.product.BrandListAdapter {

    public BrandListAdapter(Context context) {
        super(context);
    }

    public void setList(List<Item> list) {
        setItems(list);
    }

    public void setSelect(int position) {
        setSelectedPosition(position);
    }
}
