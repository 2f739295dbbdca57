/*
 * Shows weekly shops as images sized to the screen width less two list spacings and half as high,
 * each with the shop's name. A click opens the shop through ItemClickListener. The size and one
 * shared RelativeLayout.LayoutParams are built in the constructor. setList must be called before
 * the list is queried, since list starts null.
 */
package com.mirovio.xboss.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class WeekShopsAdapter extends ItemListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int width;
    private int height;
    private List<Item> list;
    private RelativeLayout.LayoutParams params = null;

    public WeekShopsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // For example, a 1080 px screen and a listview_spacing of 15 px give width 1050 and height
        // 525.
        int pad = context.getResources().getDimensionPixelSize(R.dimen.listview_spacing) * 2;
        width = context.getResources().getDisplayMetrics().widthPixels - pad;
        height = (int) (width * 0.5);
        params = new RelativeLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list rather than throwing.
        return list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Item item = list.get(position);
        final HomeViewHolder holder;
        if (convertView == null) {
            holder = new HomeViewHolder();
            convertView = inflater.inflate(R.layout.list_item_shops_week, parent, false);
            holder.image = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }

        // Params are applied on every bind, so recycled rows are also resized; all images share
        // this one instance.
        holder.image.setLayoutParams(params);
        holder.image.LoadImage(item.getImage(), width, height);
        holder.name.setText(item.getName());
        // A new listener per bind keeps a recycled row tied to the shop it now shows.
        convertView.setOnClickListener(new ItemClickListener(context, item));
        return convertView;
    }

    @Override
    public void setList(Object objs) {
        list = (List<Item>) objs;
    }

    protected class HomeViewHolder {
        private SGImageView image;
        private TextView name;
    }
}
