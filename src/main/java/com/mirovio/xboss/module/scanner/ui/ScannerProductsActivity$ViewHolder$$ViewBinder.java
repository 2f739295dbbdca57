/*
 * Connects the seven views of the theme header to a ScannerProductsActivity.ViewHolder. Each id is
 * looked up in source as a required view, cast to the field's type and stored. unbind nulls the
 * same seven fields. There are no click handlers here; the activity sets up the video click
 * itself.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class ScannerProductsActivity$ViewHolder$$ViewBinder<T extends ScannerProductsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated header view passed to ButterKnife.bind. If any of these ids is missing
   * from it, findRequiredView fails and names the field in its description text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgvThemeImage = finder.castView((View) finder.findRequiredView(source, R.id.imgv_theme_image, "field 'imgvThemeImage'"), R.id.imgv_theme_image, "field 'imgvThemeImage'");
    target.imgvThemeVideo = finder.castView((View) finder.findRequiredView(source, R.id.imgv_theme_video, "field 'imgvThemeVideo'"), R.id.imgv_theme_video, "field 'imgvThemeVideo'");
    target.pbarVideo = finder.castView((View) finder.findRequiredView(source, R.id.pbar_video, "field 'pbarVideo'"), R.id.pbar_video, "field 'pbarVideo'");
    target.txtVideoPercent = finder.castView((View) finder.findRequiredView(source, R.id.txt_video_percent, "field 'txtVideoPercent'"), R.id.txt_video_percent, "field 'txtVideoPercent'");
    target.rlytVideo = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_video, "field 'rlytVideo'"), R.id.rlyt_video, "field 'rlytVideo'");
    target.txtDate = finder.castView((View) finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'"), R.id.txt_date, "field 'txtDate'");
    target.flytTheme = finder.castView((View) finder.findRequiredView(source, R.id.flyt_theme, "field 'flytTheme'"), R.id.flyt_theme, "field 'flytTheme'");
  }

  /**
   * Releases the holder's references to the header views.
   */
  @Override public void unbind(T target) {
    target.imgvThemeImage = null;
    target.imgvThemeVideo = null;
    target.pbarVideo = null;
    target.txtVideoPercent = null;
    target.rlytVideo = null;
    target.txtDate = null;
    target.flytTheme = null;
  }
}
