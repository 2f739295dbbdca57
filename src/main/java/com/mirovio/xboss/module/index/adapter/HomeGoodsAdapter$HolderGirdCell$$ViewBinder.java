/*
 * Fills the view fields of the home-goods grid cell by finding each of seven ids under the source
 * view and casting it to the field's declared type, and clears the same fields on unbind. Every
 * lookup is required, so a home_goods_item layout missing any id, or holding a view of a different
 * type under it, makes bind fail rather than leave the field null.
 */
package com.mirovio.xboss.module.index.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class HomeGoodsAdapter$HolderGirdCell$$ViewBinder<T extends HomeGoodsAdapter.HolderGirdCell> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter; each field is set from its own id alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_commison_pricer, "field 'tvCommisonPricer'");
    target.tvCommisonPricer = finder.castView(view, R.id.tv_commison_pricer, "field 'tvCommisonPricer'");
    view = finder.findRequiredView(source, R.id.ll_support, "field 'llSupport'");
    target.llSupport = finder.castView(view, R.id.ll_support, "field 'llSupport'");
    view = finder.findRequiredView(source, R.id.tv_shop_pricer, "field 'tvShopPricer'");
    target.tvShopPricer = finder.castView(view, R.id.tv_shop_pricer, "field 'tvShopPricer'");
    view = finder.findRequiredView(source, R.id.rl_shop_good, "field 'rlShopGood'");
    target.rlShopGood = finder.castView(view, R.id.rl_shop_good, "field 'rlShopGood'");
    view = finder.findRequiredView(source, R.id.ll_shop_logo, "field 'llShopLogo'");
    target.llShopLogo = finder.castView(view, R.id.ll_shop_logo, "field 'llShopLogo'");
  }

  /**
   * Nulling all seven fields lets the cell stop pointing at its views once unbound.
   */
  @Override public void unbind(T target) {
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvCommisonPricer = null;
    target.llSupport = null;
    target.tvShopPricer = null;
    target.rlShopGood = null;
    target.llShopLogo = null;
  }
}
