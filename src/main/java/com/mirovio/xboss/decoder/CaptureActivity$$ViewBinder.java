/*
 * Wires the views of a CaptureActivity to its fields and click methods through ButterKnife's
 * Finder, and clears those fields again. bind looks up each layout id in the source, casts the
 * view to the field's declared type and stores it on the target. For the four bottom-bar
 * containers it also attaches a listener that calls the matching target method. unbind nulls every
 * field that bind set, in the same order, but removes no listeners.
 */
package com.mirovio.xboss.decoder;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class CaptureActivity$$ViewBinder<T extends com.mirovio.xboss.decoder.CaptureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up with findRequiredView, so binding fails if the layout lacks any of these
   * ids. The quoted description names the field, plus the method where one is bound, for that
   * failure's message. One local view is reused for each lookup, so each click listener must be
   * attached right after its own lookup and before the next one overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_mall, "field 'imgvMall'");
    target.imgvMall = finder.castView(view, R.id.imgv_mall, "field 'imgvMall'");
    view = finder.findRequiredView(source, R.id.txt_mall, "field 'txtMall'");
    target.txtMall = finder.castView(view, R.id.txt_mall, "field 'txtMall'");
    view = finder.findRequiredView(source, R.id.llyt_mall, "field 'llytMall' and method 'clickMall'");
    target.llytMall = finder.castView(view, R.id.llyt_mall, "field 'llytMall'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the mall container calls clickMall once. target is a final parameter so that the anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickMall();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_shop, "field 'imgvShop'");
    target.imgvShop = finder.castView(view, R.id.imgv_shop, "field 'imgvShop'");
    view = finder.findRequiredView(source, R.id.txt_shop, "field 'txtShop'");
    target.txtShop = finder.castView(view, R.id.txt_shop, "field 'txtShop'");
    view = finder.findRequiredView(source, R.id.llyt_shop, "field 'llytShop' and method 'clickShop'");
    target.llytShop = finder.castView(view, R.id.llyt_shop, "field 'llytShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickShop();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_scanner, "field 'imgvScanner'");
    target.imgvScanner = finder.castView(view, R.id.imgv_scanner, "field 'imgvScanner'");
    view = finder.findRequiredView(source, R.id.txt_scanner, "field 'txtScanner'");
    target.txtScanner = finder.castView(view, R.id.txt_scanner, "field 'txtScanner'");
    view = finder.findRequiredView(source, R.id.llyt_scanner, "field 'llytScanner' and method 'clickScanner'");
    target.llytScanner = finder.castView(view, R.id.llyt_scanner, "field 'llytScanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickScanner();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_myZone, "field 'imgvMyZone'");
    target.imgvMyZone = finder.castView(view, R.id.imgv_myZone, "field 'imgvMyZone'");
    view = finder.findRequiredView(source, R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'");
    target.imgvBootomUnReadMsg = finder.castView(view, R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'");
    view = finder.findRequiredView(source, R.id.txt_myZone, "field 'txtMyZone'");
    target.txtMyZone = finder.castView(view, R.id.txt_myZone, "field 'txtMyZone'");
    view = finder.findRequiredView(source, R.id.rlyt_myZone, "field 'rlytMyZone' and method 'clickMyZone'");
    target.rlytMyZone = finder.castView(view, R.id.rlyt_myZone, "field 'rlytMyZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickMyZone();
      }
    });
    // The remaining views have no bound methods. The activity looks previewView and viewfinderView
    // up by id again in onResume, so the values stored here for them are replaced there.
    view = finder.findRequiredView(source, R.id.preview_view, "field 'previewView'");
    target.previewView = finder.castView(view, R.id.preview_view, "field 'previewView'");
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.viewfinder_view, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.btn_bmp, "field 'btnBmp'");
    target.btnBmp = finder.castView(view, R.id.btn_bmp, "field 'btnBmp'");
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    view = finder.findRequiredView(source, R.id.btn_help, "field 'btnHelp'");
    target.btnHelp = finder.castView(view, R.id.btn_help, "field 'btnHelp'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * After this runs, any activity code that touches these fields, such as the menu highlighting or
   * the zoom bar, would dereference null. It must therefore run only once the views are no longer
   * used.
   */
  @Override public void unbind(T target) {
    target.imgvMall = null;
    target.txtMall = null;
    target.llytMall = null;
    target.imgvShop = null;
    target.txtShop = null;
    target.llytShop = null;
    target.imgvScanner = null;
    target.txtScanner = null;
    target.llytScanner = null;
    target.imgvMyZone = null;
    target.imgvBootomUnReadMsg = null;
    target.txtMyZone = null;
    target.rlytMyZone = null;
    target.previewView = null;
    target.viewfinderView = null;
    target.btnBmp = null;
    target.btnHistory = null;
    target.btnHelp = null;
    target.seekbar = null;
    target.progressBar = null;
  }
}
