/*
 * Connects CeoRecruitFragment to its layout. It stores the know-more button in btnKnowMore and
 * gives the call-telephone view a debounced listener that calls CallTel. That view gets no field
 * of its own, so unbind clears only btnKnowMore.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class CeoRecruitFragment$$ViewBinder<T extends CeoRecruitFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_know_more, "field 'btnKnowMore'");
    target.btnKnowMore = finder.castView(view, R.id.btn_know_more, "field 'btnKnowMore'");
    view = finder.findRequiredView(source, R.id.id_call_tel, "method 'CallTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.CallTel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnKnowMore = null;
  }
}
