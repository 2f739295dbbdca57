/*
 * ButterKnife binder for StartGuideActivity that finds the required viewpager, llyt_guide and
 * btn_start views, casts each to its field type and assigns it. It also wires the btn_start click
 * to goBack. unbind nulls the three fields but leaves the click listener on the button.
 */
package com.mirovio.xboss.module.start.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class StartGuideActivity$$ViewBinder<T extends StartGuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.llyt_guide, "field 'llytGuide'");
        target.llytGuide = finder.<LinearLayout>castView(view, R.id.llyt_guide, "field 'llytGuide'");
        view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'goBack'");
        target.btnStart = finder.<Button>castView(view, R.id.btn_start, "field 'btnStart'");
        // DebouncingOnClickListener ignores further clicks until the main loop's next pass, so a
        // quick double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override public void unbind(T target) {
        target.viewpager = null;
        target.llytGuide = null;
        target.btnStart = null;
    }
}
