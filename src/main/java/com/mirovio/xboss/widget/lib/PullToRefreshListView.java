/*
 * Supplies a ListView as the refreshable view. It reports ready for pull-down when the list is
 * empty or its first item sits fully at the top. Pulling up stays off because the base default is
 * kept.
 */
package com.mirovio.xboss.widget.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // Clears the id the ListView took from the XML attributes, leaving it only on the
        // container, so lookups by that id find this layout.
        listView.setId(View.NO_ID);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        // With a top padding of 0, a first child at top 0 is ready; after scrolling by 5px its top
        // is -5 and it is not.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
