/*
 * Wires the browsing history screen's views to the activity's fields through ButterKnife and
 * attaches click handlers to the delete icon and the floating home icon. Every lookup is required,
 * so bind fails with the quoted description when an id is missing or a view has the wrong type.
 * unbind clears the ten fields that bind set.
 */
package com.mirovio.xboss.module.product.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.PageGridView;

public class ProductHistoryActivity$$ViewBinder<T extends ProductHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is only stored as a field; no click listener is attached to it here.
        target.imgbtnGoback = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback'"), R.id.imgbtn_goback, "field 'imgbtnGoback'");
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.btnTitleRight = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
        // The shared view local holds the delete icon, so the debounced listener goes on the same
        // view that is stored in imgvTitleRight.
        view = (View) finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'titleRight'");
        target.imgvTitleRight = (ImageView) finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.titleRight();
            }
        });
        target.tvRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.rlTopBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
        // The paged grid wrapper is bound here; the activity takes its inner GridView from it
        // later.
        target.pullGridviewHistory = (PageGridView) finder.castView((View) finder.findRequiredView(source, R.id.pull_gridview_history, "field 'pullGridviewHistory'"), R.id.pull_gridview_history, "field 'pullGridviewHistory'");
        target.txtNull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
        // Reused for the floating home icon; the debounced listener calls go2Home once for a burst
        // of quick taps.
        view = (View) finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
        target.imgvSuspendHome = (ImageView) finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2Home();
            }
        });
    }

    /**
     * Nulls each field bind assigned, so the activity no longer references the views; the click
     * listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgbtnGoback = null;
        target.txtTitle = null;
        target.btnTitleRight = null;
        target.imgvTitleRight = null;
        target.tvRegister = null;
        target.line = null;
        target.rlTopBg = null;
        target.pullGridviewHistory = null;
        target.txtNull = null;
        target.imgvSuspendHome = null;
    }
}
