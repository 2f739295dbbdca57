package com.mirovio.xboss.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Horizontal scale from fromX to toX around the view's centre. The view is shown when the
 * animation starts and hidden at the end when it shrinks to 0.
 */
public class SGScaleAnima extends ScaleAnimation {

    public SGScaleAnima(float fromX, final float toX, final View view) {
        super(fromX, toX, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (toX <= 0f) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
