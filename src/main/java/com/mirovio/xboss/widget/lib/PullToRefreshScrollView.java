/*
 * Supplies a ScrollView as the refreshable view and enables both directions. Pull-down works when
 * the view is scrolled to zero, and pull-up works when it is scrolled to the end of its single
 * child.
 */
package com.mirovio.xboss.widget.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh ScrollView; the XML children of this view go into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // Removes the id copied from the XML attributes, so only the container carries it.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPull() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return false;
        }
        // With a 1000px child in an 800px view, this is true from scrollY 200. A 500px child gives
        // max(0, -300) = 0, so short content is ready for both pulls at once.
        return scrollView.getScrollY() >= Math.max(0, child.getHeight() - scrollView.getHeight());
    }
}
