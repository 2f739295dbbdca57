/*
 * Builds a 140dp-wide menu with a favorite row, a share row and a home row. The favorite row
 * appears only when isShowFav is set and the item is non-null. Its tag holds "1" or "0" for the
 * current state, and a tap passes the row to TextFavoriteHelper along with the shop id and the
 * stored handler. The share and home rows close the menu first, then navigate through Navigator.
 */
package com.mirovio.xboss.widget.popupwindow;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.component.TextFavoriteHelper;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.module.share.other.ShareUtil;
import com.mirovio.xboss.utils.Navigator;

/**
 * 店铺首页右上角菜单: 收藏/取消收藏(店铺, type 2), 分享, 首页.
 * 收藏结果通过 setHandler 的 handler 以 R.id.handler_type_change 通知.
 */
public class ShopHomeOperatePopupwindow extends PopupWindow {

    /**
     * Passed as the favorite type on every TextFavoriteHelper call from this menu.
     */
    private static final int FAV_TYPE_SHOP = 2;

    private Activity activity;
    private Item item;
    private String shopId;
    private Handler handler;

    public ShopHomeOperatePopupwindow(Activity activity, Item item, String shopId, boolean isShowFav) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.shopId = shopId;

        LinearLayout content = PopupViews.column(activity);
        if (isShowFav && item != null) {
            // Only the exact string "1" counts as a favorite; null or any other value shows the
            // plain icon.
            final boolean isFav = "1".equals(item.getIsFav());
            final TextView fav = PopupViews.row(activity, activity.getString(R.string.fav_title), false);
            fav.setTag(isFav ? "1" : "0");
            // The icon is drawn above the label as the top drawable.
            fav.setCompoundDrawablesWithIntrinsicBounds(0, isFav ? R.drawable.ic_fav_hover : R.drawable.ic_fav, 0, 0);
            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite(fav);
                }
            });
            content.addView(fav);
        }
        TextView share = PopupViews.row(activity, activity.getString(R.string.share_title), false);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no item, the share row only closes the menu.
                if (ShopHomeOperatePopupwindow.this.item != null) {
                    Navigator.openShare(ShopHomeOperatePopupwindow.this.activity,
                            ShareUtil.shareShop(ShopHomeOperatePopupwindow.this.activity, ShopHomeOperatePopupwindow.this.item));
                }
            }
        });
        content.addView(share);
        TextView home = PopupViews.row(activity, "首页", false);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Navigator.openHomeNewTask(ShopHomeOperatePopupwindow.this.activity);
            }
        });
        content.addView(home);
        PopupViews.setUp(this, content, PopupViews.dp(activity, 140));
    }

    /**
     * toggleFavorite reads this field at tap time, so it can be set after construction as long as
     * that happens before the favorite row is tapped. Until then the helper receives null.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void toggleFavorite(TextView view) {
        // The row's tag decides the action, not item.getIsFav(). Each call receives the icon of
        // the opposite state.
        if ("1".equals(view.getTag())) {
            TextFavoriteHelper.removeFavorite(activity, handler, view, R.drawable.ic_fav, FAV_TYPE_SHOP, shopId, true);
        } else {
            TextFavoriteHelper.addFavorite(activity, handler, view, R.drawable.ic_fav_hover, FAV_TYPE_SHOP, shopId, true);
        }
    }
}
