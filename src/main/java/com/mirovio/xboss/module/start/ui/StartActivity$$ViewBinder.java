/*
 * ButterKnife binder that finds the required imgv_start view, casts it to SGImageView and assigns
 * it to StartActivity's imgvStart field; unbind sets that field back to null.
 */
package com.mirovio.xboss.module.start.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.SGImageView;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgv_start, "field 'imgvStart'");
        target.imgvStart = finder.<SGImageView>castView(view, R.id.imgv_start, "field 'imgvStart'");
    }

    @Override public void unbind(T target) {
        target.imgvStart = null;
    }
}
