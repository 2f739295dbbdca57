/*
 * Connects CeoNotMeFragment to its layout's views. bind looks up, casts and stores each of eleven
 * required ids; a missing id raises an error naming the field. It also gives the call-telephone
 * view a debounced listener that calls CallTel. unbind nulls each field bind set, and the fragment
 * must be bound before it reads those fields.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T can be CeoNotMeFragment or any subclass, since only its package-visible fields and CallTel are
 * used.
 */
public class CeoNotMeFragment$$ViewBinder<T extends CeoNotMeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_ceo_now, "field 'textCeoNow'");
    target.textCeoNow = finder.castView(view, R.id.text_ceo_now, "field 'textCeoNow'");
    view = finder.findRequiredView(source, R.id.img_ceo_head, "field 'imgCeoHead'");
    target.imgCeoHead = finder.castView(view, R.id.img_ceo_head, "field 'imgCeoHead'");
    view = finder.findRequiredView(source, R.id.effectiveFrom, "field 'effectiveFrom'");
    target.effectiveFrom = finder.castView(view, R.id.effectiveFrom, "field 'effectiveFrom'");
    view = finder.findRequiredView(source, R.id.text_about_ceo, "field 'textAboutCeo'");
    target.textAboutCeo = finder.castView(view, R.id.text_about_ceo, "field 'textAboutCeo'");
    view = finder.findRequiredView(source, R.id.text_contact, "field 'textContact'");
    target.textContact = finder.castView(view, R.id.text_contact, "field 'textContact'");
    view = finder.findRequiredView(source, R.id.id_qq, "field 'idQq'");
    target.idQq = finder.castView(view, R.id.id_qq, "field 'idQq'");
    view = finder.findRequiredView(source, R.id.id_email, "field 'idEmail'");
    target.idEmail = finder.castView(view, R.id.id_email, "field 'idEmail'");
    view = finder.findRequiredView(source, R.id.id_public_number, "field 'idPublicNumber'");
    target.idPublicNumber = finder.castView(view, R.id.id_public_number, "field 'idPublicNumber'");
    view = finder.findRequiredView(source, R.id.btn_know_more, "field 'btnKnowMore'");
    target.btnKnowMore = finder.castView(view, R.id.btn_know_more, "field 'btnKnowMore'");
    // The listener is attached right here because the next lookup reassigns view to the realName
    // view.
    view = finder.findRequiredView(source, R.id.id_call_tel, "field 'idCallTel' and method 'CallTel'");
    target.idCallTel = finder.castView(view, R.id.id_call_tel, "field 'idCallTel'");
    // Debouncing ignores repeat clicks in quick succession, so one tap starts one dial.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.CallTel();
      }
    });
    view = finder.findRequiredView(source, R.id.realName, "field 'realName'");
    target.realName = finder.castView(view, R.id.realName, "field 'realName'");
  }

  /**
   * Clears the eleven fields in the order bind set them; the call-telephone click listener stays
   * on its view.
   */
  @Override
  public void unbind(T target) {
    target.textCeoNow = null;
    target.imgCeoHead = null;
    target.effectiveFrom = null;
    target.textAboutCeo = null;
    target.textContact = null;
    target.idQq = null;
    target.idEmail = null;
    target.idPublicNumber = null;
    target.btnKnowMore = null;
    target.idCallTel = null;
    target.realName = null;
  }
}
