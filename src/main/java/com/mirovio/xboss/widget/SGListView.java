/*
 * A ListView that ignores the parent's height limit and measures as tall as all its rows, using an
 * AT_MOST spec with the largest size a MeasureSpec can hold; width measuring is unchanged.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SGListView extends ListView {
	public SGListView(Context context) {
		super(context);
	}

	public SGListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SGListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec); // 高度设置为可能的最大值

	}
}
