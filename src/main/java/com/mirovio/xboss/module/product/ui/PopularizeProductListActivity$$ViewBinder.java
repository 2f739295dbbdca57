/*
 * Wires the promoted product list screen's views to the activity's fields and connects two click
 * handlers, using ButterKnife's finder to look up each view by id in the given source. bind must
 * run after the layout is inflated, because every lookup is required and fails with the quoted
 * description if the id is absent or the view has the wrong type. unbind clears each field that
 * bind set.
 */
package com.mirovio.xboss.module.product.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.CustomListView;

public class PopularizeProductListActivity$$ViewBinder<T extends PopularizeProductListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the two views that need both a field and a click listener, so each listener
        // goes on the same instance that was stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
        target.imgbtnGoback = (ImageButton) finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
        // DebouncingOnClickListener ignores further clicks that arrive while one is still being
        // handled, so a quick double tap on back calls goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.btnTitleRight = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'go2Browser'");
        target.imgvTitleRight = (ImageView) finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2Browser();
            }
        });
        target.tvRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
        // No castView call here because the field is declared as a plain View.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.rlTopBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
        target.llytPopularizeSort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_popularize_sort, "field 'llytPopularizeSort'"), R.id.llyt_popularize_sort, "field 'llytPopularizeSort'");
        target.lvwProducts = (CustomListView) finder.castView((View) finder.findRequiredView(source, R.id.lvw_products, "field 'lvwProducts'"), R.id.lvw_products, "field 'lvwProducts'");
        target.txtNull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
    }

    /**
     * Nulls the same ten fields bind assigned, so the activity keeps no view references after
     * unbinding; the click listeners stay on the views themselves.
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
        target.llytPopularizeSort = null;
        target.lvwProducts = null;
        target.txtNull = null;
    }
}
