/*
 * Connects a CeoIsMeFragment to the views of its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it in the fragment; it also wires
 * the call-telephone view to the fragment's CallTel method. unbind clears every field that bind
 * set. bind must run after the layout is inflated and before any of these fields is read, and
 * unbind pairs with it when the view is torn down.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter T lets the same binder serve any subclass of CeoIsMeFragment, because it only
 * touches package-visible fields and CallTel.
 */
public class CeoIsMeFragment$$ViewBinder<T extends CeoIsMeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws an exception naming the quoted field when an id is absent from source,
   * so binding stops at that point instead of leaving a null field. castView reports a type
   * mismatch with the same description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch holder reused by each lookup; after the last lookup it refers to the
    // call-telephone view, and the listener below is attached to that view.
    View view;
    view = finder.findRequiredView(source, R.id.text_ceo_now, "field 'textCeoNow'");
    target.textCeoNow = finder.castView(view, R.id.text_ceo_now, "field 'textCeoNow'");
    view = finder.findRequiredView(source, R.id.img_ceo_head, "field 'imgCeoHead'");
    target.imgCeoHead = finder.castView(view, R.id.img_ceo_head, "field 'imgCeoHead'");
    view = finder.findRequiredView(source, R.id.effectiveFrom, "field 'effectiveFrom'");
    target.effectiveFrom = finder.castView(view, R.id.effectiveFrom, "field 'effectiveFrom'");
    view = finder.findRequiredView(source, R.id.text_index, "field 'textIndex'");
    target.textIndex = finder.castView(view, R.id.text_index, "field 'textIndex'");
    view = finder.findRequiredView(source, R.id.text_month_index, "field 'textMonthIndex'");
    target.textMonthIndex = finder.castView(view, R.id.text_month_index, "field 'textMonthIndex'");
    view = finder.findRequiredView(source, R.id.text_nowdata, "field 'textNowdata'");
    target.textNowdata = finder.castView(view, R.id.text_nowdata, "field 'textNowdata'");
    view = finder.findRequiredView(source, R.id.text_month_newuser, "field 'textMonthNewuser'");
    target.textMonthNewuser = finder.castView(view, R.id.text_month_newuser, "field 'textMonthNewuser'");
    view = finder.findRequiredView(source, R.id.text_now_nowuser, "field 'textNowNowuser'");
    target.textNowNowuser = finder.castView(view, R.id.text_now_nowuser, "field 'textNowNowuser'");
    view = finder.findRequiredView(source, R.id.text_month_trade, "field 'textMonthTrade'");
    target.textMonthTrade = finder.castView(view, R.id.text_month_trade, "field 'textMonthTrade'");
    view = finder.findRequiredView(source, R.id.text_now_trade, "field 'textNowTrade'");
    target.textNowTrade = finder.castView(view, R.id.text_now_trade, "field 'textNowTrade'");
    view = finder.findRequiredView(source, R.id.text_month_newteam, "field 'textMonthNewteam'");
    target.textMonthNewteam = finder.castView(view, R.id.text_month_newteam, "field 'textMonthNewteam'");
    view = finder.findRequiredView(source, R.id.text_now_newteam, "field 'textNowNewteam'");
    target.textNowNewteam = finder.castView(view, R.id.text_now_newteam, "field 'textNowNewteam'");
    view = finder.findRequiredView(source, R.id.text_month_events, "field 'textMonthEvents'");
    target.textMonthEvents = finder.castView(view, R.id.text_month_events, "field 'textMonthEvents'");
    view = finder.findRequiredView(source, R.id.text_now_events, "field 'textNowEvents'");
    target.textNowEvents = finder.castView(view, R.id.text_now_events, "field 'textNowEvents'");
    view = finder.findRequiredView(source, R.id.tradetableLayout, "field 'tradetableLayout'");
    target.tradetableLayout = finder.castView(view, R.id.tradetableLayout, "field 'tradetableLayout'");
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
    view = finder.findRequiredView(source, R.id.realName, "field 'realName'");
    target.realName = finder.castView(view, R.id.realName, "field 'realName'");
    // This id is both stored in a field and used as a click target, so its description names both
    // for error reports.
    view = finder.findRequiredView(source, R.id.id_call_tel, "field 'idCallTel' and method 'CallTel'");
    target.idCallTel = finder.castView(view, R.id.id_call_tel, "field 'idCallTel'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap triggers CallTel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.CallTel();
      }
    });
  }

  /**
   * Nulls the same twenty-two fields bind filled, so the fragment no longer holds views after
   * destruction; the click listener is not removed from the call-telephone view.
   */
  @Override
  public void unbind(T target) {
    target.textCeoNow = null;
    target.imgCeoHead = null;
    target.effectiveFrom = null;
    target.textIndex = null;
    target.textMonthIndex = null;
    target.textNowdata = null;
    target.textMonthNewuser = null;
    target.textNowNowuser = null;
    target.textMonthTrade = null;
    target.textNowTrade = null;
    target.textMonthNewteam = null;
    target.textNowNewteam = null;
    target.textMonthEvents = null;
    target.textNowEvents = null;
    target.tradetableLayout = null;
    target.textContact = null;
    target.idQq = null;
    target.idEmail = null;
    target.idPublicNumber = null;
    target.btnKnowMore = null;
    target.realName = null;
    target.idCallTel = null;
  }
}
