/*
 * Binds a list of ProductItem objects to product rows in either a two-column or a single-column
 * layout. The list arrives through setList or updateListView and must be set before getCount or
 * getView run, since both read it directly. getView inflates or reuses a row, whose tag is a
 * ViewHolder recording which layout it was built for. It then fills the name, price, image,
 * support count and fee icons. A square image size is computed once in the constructor and applied
 * only in the two-column layout.
 */
package com.mirovio.xboss.module.search.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.component.product.CountBadge;
import com.mirovio.xboss.component.product.FeeIconsBinder;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 *
 */

public class ProductListAdapter extends ItemListAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List<ProductItem> list;
    /**
     * Picks the two-column layout when true; each ViewHolder keeps its own copy so getView can
     * tell whether a recycled row matches.
     */
    private boolean isTwo = true;
    /**
     * Passed to every ItemClickListener together with the item.
     */
    private String name;
    /**
     * When false, getView attaches no click listener to any row.
     */
    private boolean isListener = true;

    /**
     * Square size for product images in the two-column layout, built in the constructor.
     */
    private RelativeLayout.LayoutParams params = null;

    /**
     * 构造函数
     */
    public ProductListAdapter(Activity activity, boolean isTwo, String name) {
        this.inflater = LayoutInflater.from(activity);
        this.name = name;
        this.activity = activity;
        this.isTwo = isTwo;
        // Three spacings are taken from the screen width and the rest is halved: a 1080 px screen
        // with 10 px spacing gives (1080 - 30) / 2 = 525 px per side.
        int total = activity.getResources().getDimensionPixelSize(
                R.dimen.listview_spacing) * 3;
        int width = (int) ((activity.getResources().getDisplayMetrics().widthPixels - total) / 2.0);
        params = new RelativeLayout.LayoutParams(width,width);    }

    /**
     * 换一个构造函数
     */
    public ProductListAdapter(Activity activity, boolean isTwo, String name, boolean isListener) {
        this.inflater = LayoutInflater.from(activity);
        this.name = name;
        this.activity = activity;
        this.isTwo = isTwo;
        int total = activity.getResources().getDimensionPixelSize(
                R.dimen.listview_spacing) * 3;
        int width = (int) ((activity.getResources().getDisplayMetrics().widthPixels - total) / 2.0);
        params = new RelativeLayout.LayoutParams(width,width);
        // Same setup as the first constructor, including the derived image size; only isListener
        // is added.
        this.isListener = isListener;
    }

    @Override
    public int getCount() {
        // Throws if no list has been set, because list starts out null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for a position past the end.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setList(Object data) {
        // Unchecked cast: data must be an ArrayList of ProductItem, or this line or a later read
        // fails.
        this.list = (ArrayList<ProductItem>) data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductItem item = list.get(position);
        ViewHolder holder = null;
        // A new row is built when there is nothing to reuse, or when the recycled row's tag shows
        // it was built for the other layout.
        if (convertView == null || ((ViewHolder) convertView.getTag()).isTwo != isTwo) {
            holder = new ViewHolder();
            holder.isTwo = isTwo;
            // The layout is chosen when a row is inflated; after setIsTwo a recycled row of the
            // other layout is inflated again.
            if (isTwo) {
                convertView = inflater.inflate(R.layout.list_item_product_two, null);
            } else {
                convertView = inflater.inflate(R.layout.list_item_product_one, null);
            }
            //获取组件
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.price = (TextView) convertView
                    .findViewById(R.id.txt_price);
            holder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.llytFee = (LinearLayout) convertView.findViewById(R.id.llyt_fee);
            holder.mprice = (TextView) convertView.findViewById(R.id.txt_mprice);
            holder.txtSupportNum = (TextView) convertView.findViewById(R.id.txt_supportNum);
            // Set once at inflation; the bold paint stays with the row when it is reused.
            holder.price.getPaint().setFakeBoldText(true);

            //给组件filltag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name is parsed as HTML, so markup in it is rendered rather than shown as text.
        holder.name.setText(Html.fromHtml(item.getName()));
        // Prefixes the ¥ sign to the price string exactly as the item supplies it.
        holder.price.setText("\u00a5" + item.getPrice());

        if (isTwo) {
            holder.logo.setLayoutParams(params);
            // With a fee tag the name takes one line; without one it is held to exactly two lines.
            // Both branches set the line count because a reused row keeps its previous setting.
            if (!TextUtils.isEmpty(item.getFeetag())) {
                holder.name.setSingleLine(true);
            } else {
                holder.name.setSingleLine(false);
                holder.name.setMaxLines(2);
                holder.name.setMinLines(2);
            }
            // The original price is never shown in the two-column layout.
            holder.mprice.setVisibility(View.GONE);
        } else {
            // A null or empty original price hides the field. Otherwise it is shown struck
            // through; setFlags replaces every paint flag, so anti-aliasing is switched back on
            // right after.
            if (item.getMprice() != null && !"".equals(item.getMprice())) {
                holder.mprice.setVisibility(View.VISIBLE);
                holder.mprice.setText("\u00a5" + item.getMprice());
                holder.mprice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
                holder.mprice.getPaint().setAntiAlias(true);
            } else {
                holder.mprice.setVisibility(View.GONE);
            }
        }

        holder.logo.LoadImage(item.getImage());
        //点赞数
        CountBadge.setBadgeCount(item.getSupportNum(), holder.txtSupportNum);
        //费用标签
        FeeIconsBinder.showFeeIcons(activity, holder.llytFee, item.getFeetag());

        // The listener is replaced on each bind so a reused row opens the item it now shows.
        if (isListener) {
            convertView.setOnClickListener(new ItemClickListener(activity,
                    item, this.name));
        }
        return convertView;
    }

    /**
     * Takes effect for rows bound after the change; call updateListView to refresh.
     */
    public void setIsTwo(boolean two) {
        this.isTwo = two;
    }

    /**
     * 更新列表
     */
    public void updateListView(ArrayList<ProductItem> models) {
        // Swaps in the new list reference and has the attached view rebind its rows.
        this.list = models;
        this.notifyDataSetChanged();
    }


    /**
     * Caches a row's views so reuse skips findViewById; isTwo records the layout the row was
     * inflated from.
     */
    protected class ViewHolder {
        private TextView name;
        private TextView price;
        private TextView mprice;
        private SGImageView logo;
        private LinearLayout llytFee;
        public TextView txtSupportNum;
        private boolean isTwo;
    }
}
