/*
 * Stand-in for the slide panel library (com.slidepanel): only the members this app calls; not the vendor's code.
 */
package com.slidepanel;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel over the activity's content that slides in from the right. It is attached to the
 * content (hidden) when made, so the views of its layout can be looked up through the activity
 * as soon as setLayoutRes has run; open() shows it and close() hides it again.
 */
public class SlidePanel extends FrameLayout {
    private static final int ANIMATION_MILLIS = 250;
    private static final int SCRIM_COLOR = Color.argb(0x66, 0, 0, 0);

    private final Activity activity;
    private View panelView;

    public SlidePanel(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(SCRIM_COLOR);
        // Touches on the panel area must not reach the screen below it.
        setClickable(true);
        setVisibility(View.GONE);
        attach();
    }

    /**
     * Inflates the layout into the panel, in place of any earlier one, at the right edge unless the
     * layout asks for another gravity.
     */
    public void setLayoutRes(int layoutRes) {
        removeAllViews();
        panelView = LayoutInflater.from(activity).inflate(layoutRes, this, false);
        ViewGroup.LayoutParams lp = panelView.getLayoutParams();
        FrameLayout.LayoutParams params = lp instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) lp
                : new FrameLayout.LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                lp != null ? lp.height : LayoutParams.MATCH_PARENT);
        if (params.gravity == Gravity.NO_GRAVITY || params.gravity == -1) {
            params.gravity = Gravity.END | Gravity.RIGHT;
        }
        addView(panelView, params);
    }

    public void open() {
        attach();
        bringToFront();
        setVisibility(View.VISIBLE);
        if (panelView != null) {
            TranslateAnimation slideIn = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            slideIn.setDuration(ANIMATION_MILLIS);
            panelView.startAnimation(slideIn);
        }
    }

    public void close() {
        setVisibility(View.GONE);
    }

    private void attach() {
        if (getParent() != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
