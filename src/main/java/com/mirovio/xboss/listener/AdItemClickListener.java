/*
 * Maps an adapter position to an entry of the given list and opens it through ProductRouter;
 * positions that map to no entry are ignored.
 */
package com.mirovio.xboss.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.router.ProductRouter;

import java.util.List;

/**
 * Opens the tapped item of a banner gallery or list (list header rows are skipped).
 */
public class AdItemClickListener implements AdapterView.OnItemClickListener {

    private Context context;
    private List<? extends Item> items;

    public AdItemClickListener(Context context, List<? extends Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item item = getItem(parent, position);
        if (item != null) {
            ProductRouter.openItem(context, item);
        }
    }

    protected Item getItem(AdapterView<?> parent, int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        int index = position;
        if (parent instanceof ListView) {
            // ListView positions count header rows, so with 1 header, position 3 becomes index 2.
            index -= ((ListView) parent).getHeaderViewsCount();
        }
        // banner galleries may repeat their items endlessly
        if (index >= items.size() && !(parent instanceof ListView)) {
            // For other adapter views the index wraps: position 7 with 3 items gives index 1. List
            // views never wrap, so footer positions fall out below.
            index = index % items.size();
        }
        if (index < 0 || index >= items.size()) {
            // Also catches taps on list header rows, whose index becomes negative.
            return null;
        }
        return items.get(index);
    }
}
