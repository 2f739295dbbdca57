/*
 * A TextView used as a badge. Given a target, it replaces the target in its parent with a
 * FrameLayout holding the target and then the badge, so the badge is drawn above it. show() places
 * the badge in a corner or the centre through FrameLayout gravity and margins. Without a target it
 * is an ordinary TextView that is visible at once. The position and margin setters take effect
 * only at the next show(), because layout params are built only there.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over a corner of a target view. The target is wrapped in a FrameLayout
 * (in its parent, at its place) that also holds the badge.
 */
public class BadgeView extends TextView {

    /**
     * Values for setBadgePosition; any other value falls back to the top-right placement.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private static final int DEFAULT_MARGIN_DIP = 5;

    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    /**
     * Own visibility flag used by toggle; only show and hide change it, not a direct setVisibility
     * call.
     */
    private boolean isShown;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Construction from attributes never has a target, so init shows the badge at once.
        init(context, null);
    }

    public BadgeView(Context context, View target) {
        super(context);
        init(context, target);
    }

    private void init(Context context, View target) {
        this.target = target;
        // Default margin of 5 dip on both axes, for example 10 px on a screen with density 2.0.
        badgeMarginH = dipToPixels(DEFAULT_MARGIN_DIP);
        badgeMarginV = badgeMarginH;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padding = dipToPixels(4);
        setPadding(padding, 0, padding, 0);
        isShown = false;
        if (target != null) {
            applyTo(target);
        } else {
            show();
        }
    }

    /**
     * The container takes the target's index and LayoutParams, so it fills the target's slot; if
     * the target has no ViewGroup parent, the container is attached nowhere. The target is added
     * before the badge so the badge draws on top, and the badge stays GONE until show().
     */
    private void applyTo(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            // The target must leave its parent before it can join the container, since a view has
            // only one parent.
            group.removeView(target);
            group.addView(container, index, lp);
        }
        container.addView(target);
        setVisibility(View.GONE);
        container.addView(this);
        container.invalidate();
    }

    public void show() {
        if (target != null) {
            applyLayoutParams();
        }
        setVisibility(View.VISIBLE);
        isShown = true;
    }

    public void hide() {
        setVisibility(View.GONE);
        isShown = false;
    }

    public void toggle() {
        if (isShown) {
            hide();
        } else {
            show();
        }
    }

    public boolean isShown() {
        return isShown;
    }

    public View getTarget() {
        return target;
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    public void setBadgeMargin(int badgeMargin) {
        this.badgeMarginH = badgeMargin;
        this.badgeMarginV = badgeMargin;
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            // Each corner uses margins only on its two touching edges; the centre uses none.
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(lp);
    }

    /**
     * Converts with the current display density and truncates, for example 4 dip at density 1.5
     * gives 6 px.
     */
    private int dipToPixels(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
