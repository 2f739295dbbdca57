/*
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): only the members this app calls,
 * under the library's member names; not the library's code.
 */
package com.marshalchen.ultimaterecyclerview.uiUtils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

/**
 * A grid in which the header and the load-more footer of the adapter take a whole row.
 */
public class BasicGridLayoutManager extends GridLayoutManager {

    public BasicGridLayoutManager(Context context, final int spanCount, final UltimateViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == UltimateViewAdapter.VIEW_TYPES.NORMAL ? 1 : spanCount;
            }
        });
    }
}
