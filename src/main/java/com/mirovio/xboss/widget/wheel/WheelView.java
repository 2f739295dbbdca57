/*
 * Draws the items around currentItem on a grid of fixed-height rows, shifted by scrollingOffset
 * pixels. Touch moves and Scroller steps both feed doScroll, which turns whole rows of offset into
 * changes of currentItem, tells the listeners and keeps the remainder. When a drag or fling ends,
 * justify starts a short Scroller run that brings the offset back to zero on the nearest row.
 * computeScroll advances the Scroller each frame and applies only the distance moved since the
 * last frame, tracked in lastScrollerY.
 */
package com.mirovio.xboss.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.mirovio.xboss.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows with the current item in the middle; dragging
 * or flinging scrolls it, and it settles on the nearest item.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, fixed at 40dp by the constructor; measuring, drawing and scrolling all
     * step in this unit.
     */
    private int itemHeight;

    // offset of the content in pixels, relative to the current item
    private int scrollingOffset = 0;
    private float lastTouchY;
    private boolean isDragging = false;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    /**
     * Scroller position already applied to the content; it is reset to 0 before each fling or
     * settle, because both start from 0.
     */
    private int lastScrollerY;
    /**
     * Release speeds at or below this many pixels per second settle through justify instead of
     * flinging.
     */
    private final int minFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#cccccc"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        // Stops any scroll and clamps currentItem into the new adapter's range without telling
        // listeners; with no items it becomes 0.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no items there is nothing to select, so nothing changes.
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped, e.g. 12 with 10 items becomes 9, and listeners hear
        // only of a real change.
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add or remove listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit from the parent the wheel takes 100dp.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                    getResources().getDisplayMetrics());
        }
        // Asks for visibleItems rows plus padding, e.g. 5 × 40dp, and resolveSize then keeps to
        // the parent's limits.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int height = getHeight();
        int centerY = height / 2;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text is centred vertically on y.
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        // One row more than half on each side, so rows sliding in at the edges are drawn; with 5
        // visible rows, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Fades with distance from the centre: a row `half` rows away (3 with 5 visible)
            // reaches the 0.2 floor, alpha 51.
            float distance = Math.abs(y - centerY) / (float) (itemHeight * (half));
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance));
            // Black marks only the centred row while the wheel is at rest.
            textPaint.setColor(i == 0 && scrollingOffset == 0 ? Color.BLACK : Color.DKGRAY);
            textPaint.setAlpha(alpha);
            CharSequence text = viewAdapter.getItemText(index);
            canvas.drawText(text == null ? "" : text.toString(), centerX, y + textOffset, textPaint);
        }
        // The two lines frame the middle row, where the current item settles.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels do not consume the event, so other views can handle it.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                isDragging = true;
                if (getParent() != null) {
                    // Stops parents such as scroll views from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float y = event.getY();
                    doScroll((int) (y - lastTouchY));
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Velocity in pixels per second; the tracker is recycled right after being read,
                // and the next down obtains a new one.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling bounds allow one row height per item either way, and doScroll
                    // still stops the motion at the first and last items.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * getItemsCount(),
                            itemHeight * getItemsCount());
                } else {
                    justify();
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the content by delta pixels, changing the current item as rows pass the centre.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int count = getItemsCount();
        // Division truncates toward zero: an offset of 95 with 40 px rows passes 2 rows, moving
        // currentItem 2 toward the start and leaving 15.
        int itemsPassed = scrollingOffset / itemHeight;
        int pos = currentItem - itemsPassed;
        // At the ends only the rows that exist are passed: current 1 with 3 rows passed stops at 0
        // with itemsPassed 1, and the leftover 55 is cleared below.
        if (pos < 0) {
            itemsPassed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            itemsPassed = currentItem - count + 1;
            pos = count - 1;
        }
        // Saved before the listeners run, because a listener that calls setCurrentItem resets
        // scrollingOffset; the remainder is taken from this copy.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset - itemsPassed * itemHeight;
        // no scrolling beyond the first and last items
        if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            // Also ends a fling that runs into either end.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Settles on the nearest row with a 200 ms scroll. With 40 px rows, an offset of 15 scrolls
     * -15 back to 0, while 25 becomes -15 and scrolls +15, so doScroll reaches 40, passes one row
     * and ends at 0.
     */
    private void justify() {
        lastScrollerY = 0;
        int offset = scrollingOffset;
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        if (offset != 0) {
            scroller.startScroll(0, 0, 0, -offset, 200);
        }
    }

    @Override
    public void computeScroll() {
        // True while the Scroller runs; each frame applies only the change since the previous
        // frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // Once a fling ends, settle on the nearest row; after a settle has finished the
                // offset is already 0, so this adds nothing.
                justify();
            }
            invalidate();
        } else if (!isDragging && scrollingOffset != 0) {
            // Any offset left with no Scroller running and no finger down is settled here.
            justify();
            invalidate();
        }
    }
}
