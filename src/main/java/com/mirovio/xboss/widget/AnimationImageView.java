/*
 * ImageView that plays frame animations from drawable resources and times their end by summing
 * frame durations, then either calls a listener or hides itself. A static helper runs a scale
 * animation to show or hide any other view.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class AnimationImageView extends ImageView {

	public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationImageView(Context context) {
		super(context);
	}

	/**
	 * resId must name an animation-list drawable or the cast fails; stopping before starting makes
	 * an animation already running restart from its first frame.
	 */
	public void loadAnimation(final int resId) {
		setImageResource(resId);
		AnimationDrawable frameAnim1 = (AnimationDrawable) getDrawable();
		frameAnim1.stop();
		frameAnim1.start();
	}

	public void loadAnimation(final int resId,
			final OnFrameAnimationListener listener) {
		setImageResource(resId);
		AnimationDrawable frameAnim = (AnimationDrawable) getDrawable();
		frameAnim.stop();
		frameAnim.start();
		if (listener != null) {
			listener.onStart();
		}
		// Total time is the sum of frame durations, e.g. three 100 ms frames fire onEnd after 300
		// ms.
		int time = 0;
		for (int i = 0; i < frameAnim.getNumberOfFrames(); i++) {
			time += frameAnim.getDuration(i);
		}
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, normally the UI thread.
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onEnd();
				}
			}
		}, time);

	}
	
	/**
	 * Shows the view, plays the animation through its summed duration, then sets the view GONE on
	 * the calling thread's looper.
	 */
	public void loadAnimation2(final int resId) {
		setVisibility(View.VISIBLE);
		setImageResource(resId);
		AnimationDrawable frameAnim = (AnimationDrawable) getDrawable();
		frameAnim.stop();
		frameAnim.start();
		int time = 0;
		for (int i = 0; i < frameAnim.getNumberOfFrames(); i++) {
			time += frameAnim.getDuration(i);
		}
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
			public void run() {
				AnimationImageView.this.setVisibility(View.GONE);
			}
		}, time);
	}
	
	public static void hideOrShowView(float fromX, float toX, View v) {
		SGScaleAnima scaleAnima = new SGScaleAnima(fromX, toX, v);
		scaleAnima.setDuration(500);
		// Shrinking (fromX greater than toX) starts slow and speeds up; growing starts fast and
		// slows down, both over 500 ms.
		if (fromX > toX) {
			scaleAnima.setInterpolator(new AccelerateInterpolator(2f));
		} else {
			scaleAnima.setInterpolator(new DecelerateInterpolator(2f));
		}
		v.startAnimation(scaleAnima);
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	public interface OnFrameAnimationListener {
		public void onStart();

		public void onEnd();
	}

}
