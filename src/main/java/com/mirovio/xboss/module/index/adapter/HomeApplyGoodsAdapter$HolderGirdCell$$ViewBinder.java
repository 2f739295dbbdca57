/*
 * Fills the view fields of the apply-goods row holder by finding each id under the source view and
 * casting it to the field's type, and clears those fields again on unbind. Every lookup is
 * required, so a layout that lacks any of the six ids makes bind fail instead of leaving a field
 * null.
 */
package com.mirovio.xboss.module.index.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class HomeApplyGoodsAdapter$HolderGirdCell$$ViewBinder<T extends HomeApplyGoodsAdapter.HolderGirdCell> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names are used only to describe the failure when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_pricer, "field 'tvShopPricer'");
    target.tvShopPricer = finder.castView(view, R.id.tv_shop_pricer, "field 'tvShopPricer'");
    view = finder.findRequiredView(source, R.id.tv_apply_pricer, "field 'tvApplyPricer'");
    target.tvApplyPricer = finder.castView(view, R.id.tv_apply_pricer, "field 'tvApplyPricer'");
    view = finder.findRequiredView(source, R.id.ll_support, "field 'llSupport'");
    target.llSupport = finder.castView(view, R.id.ll_support, "field 'llSupport'");
    view = finder.findRequiredView(source, R.id.rl_shop_good, "field 'rlShopGood'");
    target.rlShopGood = finder.castView(view, R.id.rl_shop_good, "field 'rlShopGood'");
  }

  /**
   * Nulling the fields lets the holder stop pointing at the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvShopPricer = null;
    target.tvApplyPricer = null;
    target.llSupport = null;
    target.rlShopGood = null;
  }
}
