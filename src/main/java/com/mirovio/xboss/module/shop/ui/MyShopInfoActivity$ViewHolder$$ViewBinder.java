/*
 * Connects the eight views of the shop header layout to a ViewHolder. bind finds each id inside
 * source, casts the view to the holder field's type and stores it. unbind sets the same eight
 * fields back to null. No click listeners are added here; the activity attaches its own to two of
 * these views after binding.
 */
package com.mirovio.xboss.module.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyShopInfoActivity$ViewHolder$$ViewBinder<T extends com.mirovio.xboss.module.shop.ui.MyShopInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // source is the inflated header view that the holder's constructor passes in. The ids are
    // therefore searched only within the header, not in the activity's content view.
    view = finder.findRequiredView(source, R.id.iv_myshop_head, "field 'ivMyshopHead'");
    target.ivMyshopHead = finder.castView(view, R.id.iv_myshop_head, "field 'ivMyshopHead'");
    view = finder.findRequiredView(source, R.id.ll_shop_description, "field 'llShopDescription'");
    target.llShopDescription = finder.castView(view, R.id.ll_shop_description, "field 'llShopDescription'");
    view = finder.findRequiredView(source, R.id.civ_shop_head, "field 'civShopHead'");
    // castView fails if the view under this id is not a CircleImageView, so the header layout must
    // use that type here.
    target.civShopHead = finder.castView(view, R.id.civ_shop_head, "field 'civShopHead'");
    view = finder.findRequiredView(source, R.id.rl_shop_head, "field 'rlShopHead'");
    target.rlShopHead = finder.castView(view, R.id.rl_shop_head, "field 'rlShopHead'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_collection, "field 'tvShopCollection'");
    target.tvShopCollection = finder.castView(view, R.id.tv_shop_collection, "field 'tvShopCollection'");
    view = finder.findRequiredView(source, R.id.tv_shop_description, "field 'tvShopDescription'");
    target.tvShopDescription = finder.castView(view, R.id.tv_shop_description, "field 'tvShopDescription'");
    view = finder.findRequiredView(source, R.id.ll_story_title, "field 'llStoryTitle'");
    target.llStoryTitle = finder.castView(view, R.id.ll_story_title, "field 'llStoryTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields drops the holder's references to the header views. Any later read of
    // them gives null.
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
