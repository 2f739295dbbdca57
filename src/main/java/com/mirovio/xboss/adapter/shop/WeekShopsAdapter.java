/*
 * Shows the week's recommended shops as rows with a wide image, a name and one click listener per
 * item. The image width is the screen width minus twice the list spacing dimension, and the height
 * is half the width. This size is computed once in the constructor and applied again on every
 * bind. setItems only stores the list, cast from Object, without asking for a redraw; getCount and
 * getView read it directly, so it has to be set before the list view asks for rows.
 */
package com.mirovio.xboss.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 一周推荐店铺的ViewAdapter
 */
public class WeekShopsAdapter extends BaseItemAdapter {
    private List<Item> items;
    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout.LayoutParams layoutParams = null;
    
    public WeekShopsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        
        // Example: a 720-pixel-wide screen with listview_spacing at 20 pixels gives a space of 40,
        // a width of 680 and a height of 340.
        int space = context.getResources().getDimensionPixelSize(R.dimen.listview_spacing) * 2;
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        int imgWidth = displayWidth - space;
        int imgHeight = (int)(imgWidth * 0.5f);

        layoutParams = new RelativeLayout.LayoutParams(
                imgWidth, imgHeight
        );
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null on an empty list instead of indexing into it.
        return this.items.size() > 0 ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        WeekViewHolder holder = null;
        if (convertView == null) {
            holder = new WeekViewHolder();
            convertView = this.inflater.inflate(R.layout.list_item_shops_week, parent, false);
            holder.image =  ((SGImageView)convertView.findViewById(R.id.imgv_logo));
            holder.name =  ((TextView)convertView.findViewById(R.id.txt_name));
            convertView.setTag(holder);
        } else {
            holder = (WeekViewHolder) convertView.getTag();
        }
        // Applied on every bind rather than only at inflation, with the same params object shared
        // by all rows.
        holder.image.setLayoutParams(layoutParams);
        holder.image.LoadImage(item.getImage());
        holder.name.setText(item.getName());
        convertView.setOnClickListener(new ItemClickListener(this.context, item));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(Object items) {
    	this.items = (List<Item>) items;
	}
    
    protected class WeekViewHolder {
        //图片
        private SGImageView image;
        //名称
        private TextView name;
    }
}
