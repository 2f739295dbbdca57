/*
 * Shows each Item as a full-width image banner whose height is the screen width divided by 2.5,
 * and opens the item through an ItemClickListener when its row is tapped. Data comes in through
 * setList, which must be called before the list view asks for getCount. Row views are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.mirovio.xboss.adapter.shop;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 全球适配器
 */
public class GlobalAdapter extends ItemListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Item> items;
    private int screenWidth;
    private int itemHeight;
    /**
     * Built once in the constructor and applied to the logo of every row, so all banners get the
     * same width and height.
     */
    private RelativeLayout.LayoutParams itemLayoutParams = null;

    public GlobalAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        DisplayMetrics outMetrics = ctx.getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        // The height is the width divided by 2.5 and cut to an int: a screen 1080 pixels wide
        // gives 432.
        itemHeight = (int) (screenWidth / 2.5);
        itemLayoutParams = new RelativeLayout.LayoutParams(screenWidth, itemHeight);
    }

    /**
     * Lets the caller set the banner size instead of taking it from the display.
     */
    public GlobalAdapter(Context ctx, int screenWidth, int itemHeight) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.screenWidth = screenWidth;
        this.itemHeight = itemHeight;
        itemLayoutParams = new RelativeLayout.LayoutParams(screenWidth, itemHeight);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for an empty list; otherwise position must be within the list.
        return items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Item itemVo = items.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_global, parent,
                    false);
            holder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.logo.setLayoutParams(itemLayoutParams);
        holder.logo.LoadImage(itemVo.getImage(), R.drawable.nopic_window,
                screenWidth, itemHeight);
        // A new listener is attached on every bind, so a recycled row opens the item it now shows
        // and not the one it was built for.
        convertView.setOnClickListener(new ItemClickListener(context, itemVo));
        return convertView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setList(Object list) {
        // Only replaces the reference; the list view is not notified here.
        this.items = (List<Item>) list;
    }

    protected class ViewHolder {

        private SGImageView logo;
    }

}
