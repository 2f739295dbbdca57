/*
 * Connects PersonalFragment's view fields and click methods to the views in its layout. bind looks
 * up each id through the Finder, casts the view into the matching target field and, for clickable
 * ids, attaches a debounced listener that calls a fragment method. Several ids share one handler:
 * three call clickOrder, three call clickAddress, and three call clickcustomer without being
 * stored in any field. bind has to run before the fragment touches its view fields, and unbind
 * clears those fields once the view is no longer used.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.CircleImageView;

/**
 * T is bounded by PersonalFragment, so a subclass can be bound with the same code, and the target
 * fields must be visible from this package for the direct assignments below to compile.
 */
public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches for each id; every lookup here is required, so a
   * layout without any one of these ids makes bind throw before the remaining views are wired.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error thrown for a missing view, and it names
    // both the field and the method so a failure points at both bindings.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'clickPay'");
    // castView checks the found view against the field's declared type, here Button, and throws
    // with the description if the layout holds some other widget under this id.
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a quick double tap opens the pending-payment page once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target, so each click goes to the fragment instance
        // passed to this bind call, even after unbind has cleared the fields.
        target.clickPay();
      }
    });
    // Badge text views have no click method, so they are found and cast in one nested call and get
    // no listener.
    target.txtPayNumber = finder.castView(finder.findRequiredView(source, R.id.txt_pay_number, "field 'txtPayNumber'"), R.id.txt_pay_number, "field 'txtPayNumber'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSend();
      }
    });
    target.txtSendNumber = finder.castView(finder.findRequiredView(source, R.id.txt_send_number, "field 'txtSendNumber'"), R.id.txt_send_number, "field 'txtSendNumber'");
    view = finder.findRequiredView(source, R.id.btn_receiving, "field 'btnReceiving' and method 'clickReceiving'");
    target.btnReceiving = finder.castView(view, R.id.btn_receiving, "field 'btnReceiving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReceiving();
      }
    });
    target.txtReceivingNumber = finder.castView(finder.findRequiredView(source, R.id.txt_receiving_number, "field 'txtReceivingNumber'"), R.id.txt_receiving_number, "field 'txtReceivingNumber'");
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'clickRefund'");
    target.btnRefund = finder.castView(view, R.id.btn_refund, "field 'btnRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefund();
      }
    });
    target.txtRefundNumber = finder.castView(finder.findRequiredView(source, R.id.txt_refund_number, "field 'txtRefundNumber'"), R.id.txt_refund_number, "field 'txtRefundNumber'");
    // The round head image is both a field and a click target; tapping it runs clickHeadLogin.
    view = finder.findRequiredView(source, R.id.imgv_head_login, "field 'imgvHeadLogin' and method 'clickHeadLogin'");
    target.imgvHeadLogin = finder.castView(view, R.id.imgv_head_login, "field 'imgvHeadLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeadLogin();
      }
    });
    target.txtUsername = finder.castView(finder.findRequiredView(source, R.id.txt_username, "field 'txtUsername'"), R.id.txt_username, "field 'txtUsername'");
    target.txtAccount = finder.castView(finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'"), R.id.txt_account, "field 'txtAccount'");
    target.txtShcode = finder.castView(finder.findRequiredView(source, R.id.txt_shcode, "field 'txtShcode'"), R.id.txt_shcode, "field 'txtShcode'");
    // The method is bound by its name as written in the fragment, clicChat, and the description
    // repeats that name.
    view = finder.findRequiredView(source, R.id.img_chat, "field 'imgChat' and method 'clicChat'");
    target.imgChat = finder.castView(view, R.id.img_chat, "field 'imgChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicChat();
      }
    });
    // Layout containers are bound as plain fields for the fragment to read and get no click
    // handling here.
    target.rlytTop = finder.castView(finder.findRequiredView(source, R.id.rlyt_top, "field 'rlytTop'"), R.id.rlyt_top, "field 'rlytTop'");
    // The three commission text views double as buttons, each opening its own money page through a
    // different fragment method.
    view = finder.findRequiredView(source, R.id.txt_cash_money, "field 'txtCashMoney' and method 'clickCashMoney'");
    target.txtCashMoney = finder.castView(view, R.id.txt_cash_money, "field 'txtCashMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCashMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_play_money, "field 'txtPlayMoney' and method 'clickPayMoney'");
    target.txtPlayMoney = finder.castView(view, R.id.txt_play_money, "field 'txtPlayMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_real_money, "field 'txtRealMoney' and method 'clickRealMoney'");
    target.txtRealMoney = finder.castView(view, R.id.txt_real_money, "field 'txtRealMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRealMoney();
      }
    });
    target.rlytBom = finder.castView(finder.findRequiredView(source, R.id.rlyt_bom, "field 'rlytBom'"), R.id.rlyt_bom, "field 'rlytBom'");
    target.llytLogin = finder.castView(finder.findRequiredView(source, R.id.llyt_login, "field 'llytLogin'"), R.id.llyt_login, "field 'llytLogin'");
    // The all-orders button, its label and its row are three separate required views, and each
    // gets its own listener calling clickOrder, so a tap on any of them has the same effect.
    view = finder.findRequiredView(source, R.id.btn_all_order, "field 'btnAllOrder' and method 'clickOrder'");
    target.btnAllOrder = finder.castView(view, R.id.btn_all_order, "field 'btnAllOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_order, "field 'txtOrder' and method 'clickOrder'");
    target.txtOrder = finder.castView(view, R.id.txt_order, "field 'txtOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_order, "field 'rlytOrder' and method 'clickOrder'");
    target.rlytOrder = finder.castView(view, R.id.rlyt_order, "field 'rlytOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_campus_ceo, "field 'btnCampusCeo' and method 'clickCeo'");
    target.btnCampusCeo = finder.castView(view, R.id.btn_campus_ceo, "field 'btnCampusCeo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCeo();
      }
    });
    target.txtCeo = finder.castView(finder.findRequiredView(source, R.id.txt_ceo, "field 'txtCeo'"), R.id.txt_ceo, "field 'txtCeo'");
    // campusCeo is stored only as a field; only btnCampusCeo receives a click listener for
    // clickCeo.
    target.campusCeo = finder.castView(finder.findRequiredView(source, R.id.campus_ceo, "field 'campusCeo'"), R.id.campus_ceo, "field 'campusCeo'");
    view = finder.findRequiredView(source, R.id.btn_my_fav, "field 'btnMyFav' and method 'clickMyFav'");
    target.btnMyFav = finder.castView(view, R.id.btn_my_fav, "field 'btnMyFav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyFav();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_msg, "field 'btnMyMsg' and method 'clickMyMsg'");
    target.btnMyMsg = finder.castView(view, R.id.btn_my_msg, "field 'btnMyMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyMsg();
      }
    });
    // The unread-message marker is shown or hidden by the fragment and is not clickable.
    target.imgvUnreadSystemMsg = finder.castView(finder.findRequiredView(source, R.id.imgv_unread_system_msg, "field 'imgvUnreadSystemMsg'"), R.id.imgv_unread_system_msg, "field 'imgvUnreadSystemMsg'");
    // As with orders, the address button, its text and its row all route to clickAddress.
    view = finder.findRequiredView(source, R.id.btn_receiving_addr, "field 'btnReceivingAddr' and method 'clickAddress'");
    target.btnReceivingAddr = finder.castView(view, R.id.btn_receiving_addr, "field 'btnReceivingAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_addr, "field 'txtAddr' and method 'clickAddress'");
    target.txtAddr = finder.castView(view, R.id.txt_addr, "field 'txtAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_receiving, "field 'rlytReceiving' and method 'clickAddress'");
    target.rlytReceiving = finder.castView(view, R.id.rlyt_receiving, "field 'rlytReceiving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'clicHelp'");
    target.btnHelp = finder.castView(view, R.id.btn_help, "field 'btnHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicHelp();
      }
    });
    // The scroll view is kept only as a field.
    target.sclvDetail = finder.castView(finder.findRequiredView(source, R.id.sclv_detail, "field 'sclvDetail'"), R.id.sclv_detail, "field 'sclvDetail'");
    // These three customer-service ids have no fields, so only the listener is set, but they are
    // still required and a layout missing one of them makes bind throw.
    view = finder.findRequiredView(source, R.id.rl_customer, "method 'clickcustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer, "method 'clickcustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_tel_number, "method 'clickcustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcustomer();
      }
    });
  }

  /**
   * Nulls all 33 fields that bind assigned so the fragment stops referencing views of a discarded
   * layout; listeners already set on those views are left in place, and the customer-service ids
   * need nothing here because they have no fields.
   */
  @Override public void unbind(T target) {
    target.btnPay = null;
    target.txtPayNumber = null;
    target.btnSend = null;
    target.txtSendNumber = null;
    target.btnReceiving = null;
    target.txtReceivingNumber = null;
    target.btnRefund = null;
    target.txtRefundNumber = null;
    target.imgvHeadLogin = null;
    target.txtUsername = null;
    target.txtAccount = null;
    target.txtShcode = null;
    target.imgChat = null;
    target.rlytTop = null;
    target.txtCashMoney = null;
    target.txtPlayMoney = null;
    target.txtRealMoney = null;
    target.rlytBom = null;
    target.llytLogin = null;
    target.btnAllOrder = null;
    target.txtOrder = null;
    target.rlytOrder = null;
    target.btnCampusCeo = null;
    target.txtCeo = null;
    target.campusCeo = null;
    target.btnMyFav = null;
    target.btnMyMsg = null;
    target.imgvUnreadSystemMsg = null;
    target.btnReceivingAddr = null;
    target.txtAddr = null;
    target.rlytReceiving = null;
    target.btnHelp = null;
    target.sclvDetail = null;
  }
}
