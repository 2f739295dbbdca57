/*
 * Connects the views of one shop goods grid cell to the fields of a
 * ShopGoodsAdapter.HolderGirdCell. bind looks up each view by id in the given source and casts it
 * to the field's type. unbind sets the same seven fields back to null, so the holder keeps no
 * views.
 */
package com.mirovio.xboss.module.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.SGImageView;

public class ShopGoodsAdapter$HolderGirdCell$$ViewBinder<T extends ShopGoodsAdapter.HolderGirdCell> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView and then castView. Their description string names
     * the field in the error raised when the id is absent from the layout or the view has another
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'");
        target.ivShopLogo = (SGImageView) finder.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'");

        view = (View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");

        view = (View) finder.findRequiredView(source, R.id.tv_shop_support, "field 'tvShopSupport'");
        target.tvShopSupport = (TextView) finder.castView(view, R.id.tv_shop_support, "field 'tvShopSupport'");

        view = (View) finder.findRequiredView(source, R.id.ll_support, "field 'llSupport'");
        target.llSupport = (LinearLayout) finder.castView(view, R.id.ll_support, "field 'llSupport'");

        view = (View) finder.findRequiredView(source, R.id.tv_shop_pricer, "field 'tvShopPricer'");
        target.tvShopPricer = (TextView) finder.castView(view, R.id.tv_shop_pricer, "field 'tvShopPricer'");

        view = (View) finder.findRequiredView(source, R.id.rl_shop_good, "field 'rlShopGood'");
        target.rlShopGood = (RelativeLayout) finder.castView(view, R.id.rl_shop_good, "field 'rlShopGood'");


        view = (View) finder.findRequiredView(source, R.id.ll_shop_logo, "field 'llShopLogo'");
        target.llShopLogo = (LinearLayout) finder.castView(view, R.id.ll_shop_logo, "field 'llShopLogo'");
    }

    /**
     * Clears exactly the fields that bind assigns, so any field added to bind must also be cleared
     * here.
     */
    @Override
    public void unbind(T target) {
        target.ivShopLogo = null;
        target.tvShopName = null;
        target.tvShopSupport = null;
        target.llSupport = null;
        target.tvShopPricer = null;
        target.rlShopGood = null;
        target.llShopLogo = null;
    }
}
