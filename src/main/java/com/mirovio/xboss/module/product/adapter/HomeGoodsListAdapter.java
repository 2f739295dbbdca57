/*
 * Binds a list of XbossGoodsItem entries to product cells for a ListView-style widget. setList
 * stores the list, and getCount, getItem and getView all read that stored list. getView reuses
 * recycled rows through a ViewHolder kept in the view tag. On each bind it fills the name, price
 * and commission, sizes the image to a square half the screen width, shows or clears the fee
 * icons, and attaches an ItemClickListener. That listener receives the activity, the bound item
 * and the adapter's name label.
 */
package com.mirovio.xboss.module.product.adapter;

import android.app.Activity;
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
import com.mirovio.xboss.component.product.FeeIconsBinder;
import com.mirovio.xboss.entity.home.XbossGoodsItem;
import com.mirovio.xboss.widget.SGImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeGoodsListAdapter extends ItemListAdapter {
    /**
     * Label passed unchanged to every ItemClickListener this adapter creates.
     */
    private String name;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Set only by setList, and getCount reads it without a null check, so setList must run before
     * the adapter is attached.
     */
    private List<XbossGoodsItem> list;

    public HomeGoodsListAdapter(Activity activity, String name) {
        this.inflater = LayoutInflater.from(activity);
        this.name = name;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        return (position < list.size()) ? list.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setList(Object list) {
        // The argument must be an ArrayList of XbossGoodsItem, or this cast throws
        // ClassCastException.
        this.list = (ArrayList<XbossGoodsItem>) list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final XbossGoodsItem goods = list.get(position);
        ViewHolder hoder = null;
        // The row and its child lookups are created once and cached in the tag. Later binds reuse
        // them, so every value set below must be set again on each bind, or a recycled row keeps
        // data from its previous item.
        if (convertView == null) {
            hoder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_product_two_home, null);
            hoder.name = (TextView) convertView.findViewById(R.id.txt_name);
            hoder.price = (TextView) convertView.findViewById(R.id.txt_price);
            hoder.txtCommision = (TextView) convertView.findViewById(R.id.tv_commison_pricer);
            hoder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            hoder.llytFee = (LinearLayout) convertView.findViewById(R.id.llyt_fee);
            hoder.txtSupportNum = (TextView) convertView.findViewById(R.id.txt_supportNum);
            hoder.price.getPaint().setFakeBoldText(true); // 设置字体为粗体

            convertView.setTag(hoder);
        } else {
            hoder = (ViewHolder) convertView.getTag();
        }
        hoder.name.setText(Html.fromHtml(goods.getName()));
        hoder.price.setText(goods.getPrice());
        // The pattern always gives at least one integer digit and exactly two decimals, for
        // example 3.456 becomes "3.46" and 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // A commission that is not numeric clears the commission text.
        try {
            hoder.txtCommision.setText("佣金" + decimalFormat.format(Double.valueOf(goods.getCommision())));
        }catch (Exception e){
            hoder.txtCommision.setText("");
        }

        // The image is a square half the screen width, for example 540 by 540 on a screen 1080
        // pixels wide. The same size is passed to LoadImage so the loaded image matches the view.
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        logoParams.width = width / 2;
        logoParams.height = width / 2;
        hoder.logo.setLayoutParams(logoParams);
        hoder.logo.LoadImage(goods.getImage(), width / 2, width / 2);
        // A null or empty fee tag empties the fee container, so a recycled row does not keep icons
        // from an earlier item.
        if (goods.getFeeTag() != null && !"".equals(goods.getFeeTag())) {
            FeeIconsBinder.showFeeIcons(activity, hoder.llytFee, goods.getFeeTag());
        } else {
            hoder.llytFee.removeAllViews();
        }
        // The listener is replaced on every bind so that a click acts on the item currently shown,
        // not the one the row was first built for.
        convertView.setOnClickListener(new ItemClickListener(activity, goods, name));
        return convertView;
    }


    protected class ViewHolder {
        private SGImageView logo;
        private LinearLayout llytFee;
        private TextView name, price, txtCommision;
        public TextView txtSupportNum;

    }
}
