/*
 * A GridView that always measures to its full content height instead of the height its parent
 * offers; width measuring is unchanged.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SGGridView extends GridView {
	public SGGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public SGGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SGGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size that fits in the 30-bit size field of a MeasureSpec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec); // 高度设置为可能的最大值

	}

}
