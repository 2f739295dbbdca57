package com.mirovio.xboss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the product pages (rlyt_layout).
 */
public class PullDoorView extends RelativeLayout {

    public PullDoorView(Context context) {
        super(context);
    }

    public PullDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDoorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
