/*
 * Fills the eight header fields of ShopInfoActivity.ViewHolder from the inflated header view, and
 * clears them again on unbind. The ViewHolder constructor starts this through
 * ButterKnife.bind(this, view), with that header view as source. The constructor reads
 * ivMyshopHead and tvShopCollection right after that call, so binding has to complete first.
 */
package com.mirovio.xboss.module.shop.ui;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class ShopInfoActivity$ViewHolder$$ViewBinder<T extends ShopInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, and each castView converts to the field's declared type, such as
   * CircleImageView for civShopHead. No click listeners are set here; the activity adds one to
   * tvShopCollection later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivMyshopHead = finder.castView(finder.findRequiredView(source, R.id.iv_myshop_head, "field 'ivMyshopHead'"), R.id.iv_myshop_head, "field 'ivMyshopHead'");
    target.llShopDescription = finder.castView(finder.findRequiredView(source, R.id.ll_shop_description, "field 'llShopDescription'"), R.id.ll_shop_description, "field 'llShopDescription'");
    target.civShopHead = finder.castView(finder.findRequiredView(source, R.id.civ_shop_head, "field 'civShopHead'"), R.id.civ_shop_head, "field 'civShopHead'");
    target.rlShopHead = finder.castView(finder.findRequiredView(source, R.id.rl_shop_head, "field 'rlShopHead'"), R.id.rl_shop_head, "field 'rlShopHead'");
    target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopCollection = finder.castView(finder.findRequiredView(source, R.id.tv_shop_collection, "field 'tvShopCollection'"), R.id.tv_shop_collection, "field 'tvShopCollection'");
    target.tvShopDescription = finder.castView(finder.findRequiredView(source, R.id.tv_shop_description, "field 'tvShopDescription'"), R.id.tv_shop_description, "field 'tvShopDescription'");
    target.llStoryTitle = finder.castView(finder.findRequiredView(source, R.id.ll_story_title, "field 'llStoryTitle'"), R.id.ll_story_title, "field 'llStoryTitle'");
  }

  /**
   * Clears the same eight fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivMyshopHead = null;
    target.llShopDescription = null;
    target.civShopHead = null;
    target.rlShopHead = null;
    target.tvShopName = null;
    target.tvShopCollection = null;
    target.tvShopDescription = null;
    target.llStoryTitle = null;
  }
}
