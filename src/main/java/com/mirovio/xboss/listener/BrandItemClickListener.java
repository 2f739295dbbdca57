/*
 * Adds nothing to AdItemClickListener: brand taps use the same header-skipping, wrapping lookup
 * and open through ProductRouter.
 */
package com.mirovio.xboss.listener;

import android.content.Context;

import com.mirovio.xboss.entity.Item;

import java.util.List;

/**
 * Opens the tapped brand of a brand list.
 */
public class BrandItemClickListener extends AdItemClickListener {

    public BrandItemClickListener(Context context, List<? extends Item> items) {
        super(context, items);
    }
}
