/*
 * Adapts a list of FeatItem records, supplied through setData, into rows showing logo, name, time,
 * quantity, price and commission. setData must be called before the list asks for rows, since
 * getCount reads the list directly. Rows reuse recycled views through a holder kept in each view's
 * tag.
 */
package com.mirovio.xboss.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.module.team.entity.FeatItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 我当前团队的成交记录数据适配器
 */
public class MyFeatAdapter extends BaseItemAdapter {

    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, so changes to it show after notifyDataSetChanged; null until
     * setData runs.
     */
    private List<FeatItem> feats;

    public MyFeatAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return feats.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null; otherwise position must be within the list.
        if (feats.size() > 0) {
            return feats.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not follow items across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyFeatViewHolder holder = null;
        FeatItem item = feats.get(position);
        // A new row is inflated and its child views looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new MyFeatViewHolder();
            // Inflating against the parent without attaching keeps the layout's own row
            // parameters.
            convertView = inflater.inflate(R.layout.boss_list_item_myfeat, parent, false);
            holder.logoView = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
            holder.totalPriceView = (TextView) convertView.findViewById(R.id.txt_totalPrice);
            holder.numView = (TextView) convertView.findViewById(R.id.txt_num);
            holder.profitView = (TextView) convertView.findViewById(R.id.txt_profit);
            
            convertView.setTag(holder);
        } else {
            holder = (MyFeatViewHolder) convertView.getTag();
        }

        holder.logoView.LoadImage(item.getImage());
        holder.nameView.setText(item.getName());
        holder.numView.setText(item.getQuantity());
        // Commission and price are shown as text after a ￥ sign, so a value of 12.5 becomes
        // "￥12.5".
        holder.profitView.setText("￥"+item.getCommision());
        holder.totalPriceView.setText("￥"+item.getPrice());
        holder.timeView.setText(item.getOrderDate());
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(Object items) {
        
        // An argument that is not a List fails here with ClassCastException; element types are not
        // checked.
        this.feats = (List<FeatItem>) items;
    }

    private class MyFeatViewHolder {
        private SGImageView logoView;
        private TextView nameView;
        private TextView timeView;
        private TextView totalPriceView;
        private TextView numView;
        private TextView profitView;
    }
}
