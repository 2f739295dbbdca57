/*
 * Watches an AbsListView's scroll state and runs the stored callback each time scrolling comes to
 * rest with the final item on screen; onScroll stays empty, so nothing fires during a fling.
 */
package com.mirovio.xboss.listener;

import android.widget.AbsListView;

/**
 * Calls back when a list or grid is scrolled to its last row and comes to rest.
 */
public class ScrollLoadListener implements AbsListView.OnScrollListener {

    public interface LoadMoreCallback {
        void execute();
    }

    private LoadMoreCallback callback;

    public ScrollLoadListener(LoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count > 0 test keeps an empty list from passing the -1 bound; with 20 items, resting
        // at last visible position 19 fires, and so does every later rest there.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1 && callback != null) {
            callback.execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
