package com.mirovio.xboss;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host fix: Robolectric's own ViewAnimator shadow divides by the child count in showNext, where Android shows nothing
 * for an empty flipper. This shadow implements nothing of its own, so Android's own ViewAnimator code runs.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimatorShadow extends ShadowViewGroup {
}
