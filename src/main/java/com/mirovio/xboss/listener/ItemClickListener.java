/*
 * Click handler that gives an item a fallback title before routing it through ProductRouter.
 */
package com.mirovio.xboss.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.router.ProductRouter;

/**
 * Opens a list row's item. The optional name is the list's title, sent as the item's title.
 */
public class ItemClickListener implements View.OnClickListener {

    private Context context;
    private Item item;
    private String name;

    public ItemClickListener(Context context, Item item) {
        this(context, item, null);
    }

    public ItemClickListener(Context context, Item item, String name) {
        this.context = context;
        this.item = item;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // A null item makes the click do nothing.
        if (item == null) {
            return;
        }
        // The name is used only when the item has no title of its own. It is written into the
        // shared Item, so the title stays for later clicks and for anything else holding that
        // object.
        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(item.getTitle())) {
            item.setTitle(name);
        }
        ProductRouter.openItem(context, item);
    }
}
