package com.mirovio.xboss.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CustomListView placed inside a (Sticky)ScrollView: it measures all its rows, so the scroll
 * view does the scrolling; more rows load from the footer.
 */
public class StickyCustomListView extends CustomListView {

    public StickyCustomListView(Context context) {
        super(context);
    }

    public StickyCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
