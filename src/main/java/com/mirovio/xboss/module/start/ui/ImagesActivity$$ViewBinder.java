/*
 * ButterKnife binder that finds the required hack_view_pager view in the source, casts it to
 * HackyViewPager and stores it in ImagesActivity's field; unbind nulls that field again.
 */
package com.mirovio.xboss.module.start.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.HackyViewPager;

public class ImagesActivity$$ViewBinder<T extends ImagesActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hack_view_pager, "field 'hackViewPager'");
        target.hackViewPager = finder.<HackyViewPager>castView(view, R.id.hack_view_pager, "field 'hackViewPager'");
    }

    @Override public void unbind(T target) {
        target.hackViewPager = null;
    }
}
