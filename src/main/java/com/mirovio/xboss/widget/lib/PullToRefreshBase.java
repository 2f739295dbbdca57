/*
 * Stacks a header, the subclass's refreshable view and a footer in a vertical LinearLayout, then
 * uses negative top and bottom padding to push the header and footer out of sight. Touch handling
 * turns a vertical drag at the view's top, or at its bottom if the subclass allows, into a scroll
 * of this container. That scroll reveals the header or footer and moves through the reset, pull,
 * release and refreshing states. Releasing past the header height starts refreshing and calls the
 * listener. The owner must then call onRefreshComplete to scroll back and let drags start again.
 */
package com.mirovio.xboss.widget.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-down-to-refresh container (in the manner of the Android-PullToRefresh 1.x library): a
 * header above the refreshable view is revealed by pulling down while the view is at its top.
 * Children declared in XML go into the refreshable view when it is a plain ViewGroup.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Finger distance is divided by this, so the header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    /**
     * Only REFRESHING blocks dragging; the other three states only choose the labels that
     * updateHeader shows.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private T refreshableView;
    private LinearLayout headerLayout;
    private ProgressBar headerProgress;
    private TextView headerText;
    /**
     * Height in pixels of both header and footer (60dp). It is also the scroll offset at which a
     * release triggers a refresh.
     */
    private int headerHeight;

    private LinearLayout footerLayout;
    private ProgressBar footerProgress;
    private TextView footerText;

    private int state = STATE_RESET;
    private int touchSlop;
    /**
     * The Y where the current drag began; scroll offsets are measured from it.
     */
    private float initialMotionY;
    /**
     * The reference Y for the slop test in onInterceptTouchEvent. It is set on down and again when
     * a drag starts.
     */
    private float lastMotionY;
    private boolean isBeingDragged = false;
    /**
     * The direction of the last started refresh. setRefreshing reads it to decide whether to
     * reveal the header or the footer.
     */
    private boolean pulledFromTop = true;
    // direction of the pull being dragged: true from the top, false from the bottom
    private boolean draggingFromTop = true;
    private OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams plp = new LayoutParams(dp(20), dp(20));
        plp.rightMargin = dp(8);
        headerLayout.addView(headerProgress, plp);
        headerText = new TextView(context);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerText.setTextColor(Color.GRAY);
        headerLayout.addView(headerText);
        headerHeight = dp(60);
        // super.addView keeps these built-in rows in this layout instead of passing them through
        // the overridden addView.
        super.addView(headerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));

        refreshableView = createRefreshableView(context, attrs);
        // Zero height with weight 1 lets the refreshable view fill whatever space the header and
        // footer leave.
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(HORIZONTAL);
        footerLayout.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams flp = new LayoutParams(dp(20), dp(20));
        flp.rightMargin = dp(8);
        footerLayout.addView(footerProgress, flp);
        footerText = new TextView(context);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setTextColor(Color.GRAY);
        footerLayout.addView(footerText);
        // The footer reuses headerHeight, so both edges share one trigger distance.
        super.addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));

        // Negative top and bottom padding of headerHeight places the header above and the footer
        // below the visible area. scrollTo with a negative y then reveals the header, and a
        // positive y reveals the footer. Any top or bottom padding set in XML is overwritten here.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -headerHeight);
        updateHeader();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Called once from init, before any XML children are added; the returned view receives the
     * same AttributeSet.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * @return true when the refreshable view is scrolled to its top
     */
    protected abstract boolean isReadyForPull();

    /**
     * @return true when the refreshable view is scrolled to its end and may be pulled up
     */
    protected boolean isReadyForPullUp() {
        // Returning false turns off pulling up from the bottom unless a subclass overrides this.
        return false;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children inflated from XML are redirected into the refreshable view when it is a
        // ViewGroup. AdapterView is excluded because it rejects addView, so such children land in
        // this layout instead. While init has not yet created the refreshable view it is null, the
        // instanceof check fails, and calls go to this layout.
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Whether the last refresh was started by pulling down from the top (false: pulled up from
     * the bottom).
     */
    public boolean hasPullFromTop() {
        return pulledFromTop;
    }

    /**
     * Does nothing when already reset. Otherwise it scrolls the header or footer back out of sight
     * and restores the idle labels, which also lets drags begin again.
     */
    public final void onRefreshComplete() {
        if (state != STATE_RESET) {
            state = STATE_RESET;
            setHeaderScroll(0);
            updateHeader();
        }
    }

    /**
     * Scrolls exactly one header height: to the header when pulledFromTop is true, to the footer
     * otherwise. It never calls the listener, so calling it from code only shows the indicator,
     * and it reuses the direction of the last pull.
     */
    public final void setRefreshing() {
        if (state != STATE_REFRESHING) {
            state = STATE_REFRESHING;
            setHeaderScroll(pulledFromTop ? -headerHeight : headerHeight);
            updateHeader();
        }
    }

    /**
     * Header and footer labels always change together; only the one scrolled into view is visible.
     */
    private void updateHeader() {
        switch (state) {
            case STATE_REFRESHING:
                headerProgress.setVisibility(VISIBLE);
                headerText.setText("正在刷新...");
                footerProgress.setVisibility(VISIBLE);
                footerText.setText("正在加载...");
                break;
            case STATE_RELEASE_TO_REFRESH:
                headerProgress.setVisibility(GONE);
                headerText.setText("松开刷新");
                footerProgress.setVisibility(GONE);
                footerText.setText("松开加载更多");
                break;
            default:
                headerProgress.setVisibility(GONE);
                headerText.setText("下拉刷新");
                footerProgress.setVisibility(GONE);
                footerText.setText("上拉加载更多");
                break;
        }
    }

    private void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh, touches go to the children, so the content can still scroll.
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both are recorded on down, so the move test below measures distance from the
                // down point.
                initialMotionY = lastMotionY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float dy = y - lastMotionY;
                // dy is the total distance since down, because lastMotionY is not updated on moves
                // that do not start a drag. For example, with a slop of 16px, a down at 100 and a
                // move to 120 give dy 20. If the view is at its top, the drag starts and
                // initialMotionY becomes 120, so the scroll begins at zero instead of jumping by
                // the slop.
                if (dy > touchSlop && isReadyForPull()) {
                    initialMotionY = lastMotionY = y;
                    draggingFromTop = true;
                    isBeingDragged = true;
                } else if (dy < -touchSlop && isReadyForPullUp()) {
                    initialMotionY = lastMotionY = y;
                    draggingFromTop = false;
                    isBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child and routes it to
        // onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            // While refreshing, any touch reaching this view is consumed and ignored.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is claimed only when the view is at an edge; otherwise the event is
                // left unhandled.
                if (isReadyForPull() || isReadyForPullUp()) {
                    initialMotionY = lastMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    // From the top only negative offsets are kept, and from the bottom only
                    // positive ones, so moving back past the start clamps to zero. For example,
                    // initialMotionY 120 and a finger at 370 give min(-250, 0) / 2 = -125, then
                    // scrollTo(0, -125).
                    int scroll = draggingFromTop
                            ? Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION)
                            : Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
                    setHeaderScroll(scroll);
                    // With a header height of 120px, an offset of -125 gives RELEASE_TO_REFRESH,
                    // -60 gives PULL_TO_REFRESH and 0 gives RESET. Labels are rebuilt only when
                    // the state actually changes.
                    int newState = Math.abs(scroll) >= headerHeight ? STATE_RELEASE_TO_REFRESH
                            : (scroll != 0 ? STATE_PULL_TO_REFRESH : STATE_RESET);
                    if (newState != state) {
                        state = newState;
                        updateHeader();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        // The direction must be stored before setRefreshing, which uses it to
                        // choose the header or the footer.
                        pulledFromTop = draggingFromTop;
                        setRefreshing();
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        // The release came short of the threshold, so the view snaps back and
                        // restores the idle labels without refreshing.
                        state = STATE_RESET;
                        setHeaderScroll(0);
                        updateHeader();
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
