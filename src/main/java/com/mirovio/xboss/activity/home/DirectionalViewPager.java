/*
 * Lets a ViewPager page up and down. In vertical mode every touch event has its X and Y swapped,
 * scaled to the view's size, before the ViewPager logic sees it. A page transformer then cancels
 * the horizontal slide and moves each page by its height instead. Horizontal mode passes events
 * straight through and drops the transformer, so setOrientation switches both halves together.
 */
package com.mirovio.xboss.activity.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可横向或纵向翻页的ViewPager：setOrientation(VERTICAL)后上下滑动翻页
 */
public class DirectionalViewPager extends ViewPager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Starts as HORIZONTAL and only setOrientation changes it, so a pager that never calls it
     * behaves as a plain ViewPager.
     */
    private int orientation = HORIZONTAL;

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Any value other than VERTICAL, not only HORIZONTAL, takes the else branch.
        if (orientation == VERTICAL) {
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            setPageTransformer(false, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (orientation != VERTICAL) {
            return super.onInterceptTouchEvent(ev);
        }
        // swapXY changes ev in place, so calling it twice restores the point: x becomes (x/w)*h as
        // Y, and the second call turns that back into x.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Give the children the event as it came.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (orientation != VERTICAL) {
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * A vertical drag is handed to ViewPager as a horizontal one.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        // On a 1080x1920 view, a touch at (0, 1920) becomes (1920/1920*1080, 0/1080*1920) = (1080,
        // 0). The bottom edge maps to the right edge, so an upward drag reads as a leftward one,
        // which ViewPager takes as the next page.
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is zero, and the event is then left unchanged so nothing is
        // divided by zero.
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    /**
     * Cancels the horizontal slide and moves each page by its height instead.
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away are hidden rather than moved.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                // While scrolling, ViewPager places the page position widths to the side; shifting
                // by -position*width puts it back. The Y shift then moves it down by position
                // heights, e.g. position 0.5 on a 1920px page moves it 960px.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
