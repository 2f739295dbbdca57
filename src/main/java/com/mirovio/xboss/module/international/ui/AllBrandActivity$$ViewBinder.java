/*
 * Binds AllBrandActivity's widgets for ButterKnife. bind looks up each view by id through the
 * Finder, casts it to the field's type and stores it on the target, then makes the back button
 * call goBack on click. unbind sets the same thirteen fields back to null. The ids and field types
 * used here have to match the activity's layout and its @Bind fields, or binding fails.
 */
package com.mirovio.xboss.module.international.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.ClearEditText;
import com.mirovio.xboss.widget.sort.SideBar;
import com.mirovio.xboss.widget.stickygridheaders.StickyGridHeadersGridView;

public class AllBrandActivity$$ViewBinder<T extends AllBrandActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description text names the field and the method in the error raised when the id is
		// missing from the layout.
		view = (View) finder.findRequiredView(source, R.id.imgbtn_goback,
				"field 'imgbtnGoback' and method 'goBack'");
		// castView checks the found view against ImageButton; the same view object then receives
		// the click listener.
		target.imgbtnGoback = (ImageButton) finder.castView(view,
				R.id.imgbtn_goback, "field 'imgbtnGoback'");
		// The listener calls target.goBack directly, so goBack must stay visible within this
		// package.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.goBack();
			}
		});
		// Each remaining field uses the same find-then-cast pattern and gets no listener.
		target.txtTitle = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.txt_title,
						"field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
		target.btnTitleRight = (Button) finder.castView(
				(View) finder.findRequiredView(source, R.id.btn_title_right,
						"field 'btnTitleRight'"), R.id.btn_title_right,
				"field 'btnTitleRight'");
		target.imgvTitleRight = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.imgv_title_right,
						"field 'imgvTitleRight'"), R.id.imgv_title_right,
				"field 'imgvTitleRight'");
		target.tvRegister = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_register,
						"field 'tvRegister'"), R.id.tv_register,
				"field 'tvRegister'");
		// The field is a plain View, so no castView step is needed.
		target.line = (View) finder.findRequiredView(source, R.id.line,
				"field 'line'");
		target.rlTopBg = (RelativeLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.rl_top_bg,
						"field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
		target.editFilter = (ClearEditText) finder.castView(
				(View) finder.findRequiredView(source, R.id.edit_filter,
						"field 'editFilter'"), R.id.edit_filter, "field 'editFilter'");
		target.txtHint = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.txt_hint,
						"field 'txtHint'"), R.id.txt_hint, "field 'txtHint'");
		target.gvwBrand = (StickyGridHeadersGridView) finder.castView(
				(View) finder.findRequiredView(source, R.id.gvw_brand,
						"field 'gvwBrand'"), R.id.gvw_brand, "field 'gvwBrand'");
		target.sidrbar = (SideBar) finder.castView(
				(View) finder.findRequiredView(source, R.id.sidrbar,
						"field 'sidrbar'"), R.id.sidrbar, "field 'sidrbar'");
		target.txtNull = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.txt_null,
						"field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
		target.txtDialog = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.txt_dialog,
						"field 'txtDialog'"), R.id.txt_dialog, "field 'txtDialog'");
	}

	@Override
	public void unbind(T target) {
		// Nulls every field bound above so the activity stops holding its views; the click
		// listener on the back button is not removed here.
		target.imgbtnGoback = null;
		target.txtTitle = null;
		target.btnTitleRight = null;
		target.imgvTitleRight = null;
		target.tvRegister = null;
		target.line = null;
		target.rlTopBg = null;
		target.editFilter = null;
		target.txtHint = null;
		target.gvwBrand = null;
		target.sidrbar = null;
		target.txtNull = null;
		target.txtDialog = null;
	}
}
