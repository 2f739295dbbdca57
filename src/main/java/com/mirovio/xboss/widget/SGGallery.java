/*
 * A Gallery whose flings never scroll freely: each fling, whatever its speed, is turned into one
 * D-pad key press passed to onKeyDown.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class SGGallery extends Gallery {
	public SGGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// true when the finger moved to the right
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Rightward finger motion maps to LEFT, which shows the previous item.
		onKeyDown(isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
