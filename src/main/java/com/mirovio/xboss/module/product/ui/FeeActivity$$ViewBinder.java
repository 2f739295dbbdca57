/*
 * Connects FeeActivity's annotated fields to the views in its inflated layout, and unhooks them
 * again. bind looks up each required id in source, casts the view to the field's declared type and
 * stores it on the target. The close button also gets a click handler that calls goBack. unbind
 * clears the same seven fields, so the target no longer holds the views.
 */
package com.mirovio.xboss.module.product.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class FeeActivity$$ViewBinder<T extends com.mirovio.xboss.module.product.ui.FeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgb_close, "field 'imgbClose' and method 'goBack'");
    target.imgbClose = finder.castView(view, R.id.imgb_close, "field 'imgbClose'");
    // The debouncing listener merges a quick burst of taps into a single goBack call, so finish is
    // not triggered several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    target.llytEvents = finder.castView(finder.findRequiredView(source, R.id.llyt_events, "field 'llytEvents'"), R.id.llyt_events, "field 'llytEvents'");
    // viewFee is declared as a plain View, so the found view is stored without a cast.
    target.viewFee = finder.findRequiredView(source, R.id.view_fee, "field 'viewFee'");
    target.llytDesc = finder.castView(finder.findRequiredView(source, R.id.llyt_desc, "field 'llytDesc'"), R.id.llyt_desc, "field 'llytDesc'");
    target.llytAttention = finder.castView(finder.findRequiredView(source, R.id.llyt_attention, "field 'llytAttention'"), R.id.llyt_attention, "field 'llytAttention'");
    target.popLayout = finder.castView(finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'"), R.id.pop_layout, "field 'popLayout'");
    target.contentLayout = finder.castView(finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"), R.id.content_layout, "field 'contentLayout'");
  }

  @Override public void unbind(T target) {
    target.imgbClose = null;
    target.llytEvents = null;
    target.viewFee = null;
    target.llytDesc = null;
    target.llytAttention = null;
    target.popLayout = null;
    target.contentLayout = null;
  }
}
