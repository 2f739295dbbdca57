/*
 * Binds product entries to list rows in one of two layouts, chosen by isTwo. The caller supplies
 * the data through setList. getView then reuses recycled rows through a ViewHolder tag and
 * re-inflates any row that was built for the other layout. Each bind fills the name and price, and
 * in the non-isTwo layout a struck-through mprice. It also sizes the logo to a half-screen square
 * and hands the badge and fee icons to helper classes. When isListener is set, each row gets an
 * ItemClickListener that carries the item and name.
 */
package com.mirovio.xboss.module.product.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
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

public class XBossProductListAdapter extends ItemListAdapter {
    /**
     * Passed unchanged to every ItemClickListener created in getView.
     */
    private String name;
    private Activity activity;
    private List<ProductItem> list;
    private LayoutInflater inflater;
    /**
     * Picks the row layout. Both constructors overwrite this default, and setIsTwo can change it
     * later.
     */
    private boolean isTwo = true;
    /**
     * Stays true unless the four-argument constructor passes false, in which case rows get no
     * click listener.
     */
    private boolean isListener = true;

    public XBossProductListAdapter(Activity activity, boolean isTwo, String name) {
        this.inflater = LayoutInflater.from(activity);
        this.name = name;
        this.activity = activity;
        this.isTwo = isTwo;
    }

    public XBossProductListAdapter(Activity activity, boolean isTwo, String name, boolean isListener) {
        this.inflater = LayoutInflater.from(activity);
        this.name = name;
        this.activity = activity;
        this.isTwo = isTwo;
        this.isListener = isListener;
    }

    @Override
    public int getCount() {
        // list is assigned only by setList, so setList must run before the adapter is asked for
        // its count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of an IndexOutOfBoundsException.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setList(Object list) {
        // The argument must be an ArrayList of ProductItem, or this cast fails with a
        // ClassCastException. The reference is stored, not copied.
        this.list = (ArrayList<ProductItem>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductItem item = list.get(position);
        ViewHolder holder = null;
        // Inflates a new row when there is nothing to recycle or when the recycled row's holder
        // was built for a different isTwo value. The tag is read as a ViewHolder because every row
        // this method creates carries one.
        if (convertView == null || ((ViewHolder) convertView.getTag()).isTwo != isTwo) {
            holder = new ViewHolder();
            holder.isTwo = isTwo;
            // A recycled row inflated for the other mode is inflated again.
            if (isTwo)
                convertView = inflater.inflate(R.layout.list_item_product_two_xboss, null);
            else convertView = inflater.inflate(R.layout.list_item_product_one, null);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.price = (TextView) convertView.findViewById(R.id.txt_price);
            holder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.llytFee = (LinearLayout) convertView.findViewById(R.id.llyt_fee);
            holder.mprice = (TextView) convertView
                    .findViewById(R.id.txt_mprice);
            holder.txtSupportNum = (TextView) convertView
                    .findViewById(R.id.txt_supportNum);
            // Bold is applied once at inflation, so recycled rows keep it without repeating the
            // call.
            holder.price.getPaint().setFakeBoldText(true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is parsed as HTML, so markup in it is rendered rather than shown as plain text.
        holder.name.setText(Html.fromHtml(item.getName()));
        holder.price.setText("¥" + item.getPprice());

        // mprice visibility is set on every bind in both branches, so a recycled row never keeps
        // the state left by the item it showed before.
        if (isTwo) {
            holder.mprice.setVisibility(View.GONE);
        } else {
            if (item.getMprice() != null && !"".equals(item.getMprice())) {
                holder.mprice.setVisibility(View.VISIBLE);
                holder.mprice.setText("¥" + item.getMprice());
                // setFlags replaces every paint flag, so anti-aliasing has to be switched back on
                // right after.
                holder.mprice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 中间线
                holder.mprice.getPaint().setAntiAlias(true);
            } else {
                holder.mprice.setVisibility(View.GONE);
            }
        }

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Half the screen width in pixels, used for both sides: a 1080-pixel-wide screen gives a
        // 540 by 540 logo.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        linearParams.height = linearParams.width = width;
        holder.logo.setLayoutParams(linearParams);
        holder.logo.LoadImage(item.getImage());
        CountBadge.setBadgeCount(item.getSupportNum(), holder.txtSupportNum);
        FeeIconsBinder.showFeeIcons(activity, holder.llytFee, item.getFeetag());
        // A new listener is made on each bind, so a click always refers to the item the row shows
        // now.
        if (isListener)
            convertView.setOnClickListener(new ItemClickListener(activity, item,
                    name));
        return convertView;
    }

    /**
     * Rows bound after this call use the new layout. Recycled rows from the old layout are
     * re-inflated by the check at the top of getView.
     */
    public void setIsTwo(boolean isTwo) {
        this.isTwo = isTwo;
    }

    /**
     * Caches the row's views and records the isTwo value the row was inflated for, which getView
     * checks before reusing the row.
     */
    protected class ViewHolder {
        private TextView name, price, mprice;
        private SGImageView logo;
        private LinearLayout llytFee;
        public TextView txtSupportNum;
        private boolean isTwo;
    }
}
