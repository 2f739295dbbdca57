/*
 * Shows theme items as full-width banner images, each half as high as it is wide, and each opening
 * its item on click. The constructor computes the image size once and shares one LayoutParams
 * among all rows. setList must be called before the list is queried, since list starts null.
 */
package com.mirovio.xboss.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ThemeShopAdapter extends ItemListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int width;
    private int height;
    private List<Item> list;
    private LinearLayout.LayoutParams params = null;

    public ThemeShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Screen width less twice the dim10 size; if dim10 resolves to 20 px on a 1080 px screen,
        // width is 1040 and height is 520.
        int pad = context.getResources().getDimensionPixelSize(R.dimen.dim10) * 2;
        width = context.getResources().getDisplayMetrics().widthPixels - pad;
        height = (int) (width * 0.5);
        params = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list instead of throwing.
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
            convertView = inflater.inflate(R.layout.list_item_shop_theme, parent, false);
            holder.image = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            // Layout params are set only when a row is inflated; recycled rows keep the shared
            // instance.
            holder.image.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }

        holder.image.LoadImage(item.getImage(), width, height);
        // A new listener per bind makes a recycled row open the item it now shows.
        convertView.setOnClickListener(new ItemClickListener(context, item));

        return convertView;
    }

    @Override
    public void setList(Object objs) {
        list = (List<Item>) objs;
    }

    protected class HomeViewHolder {
        public SGImageView image;
    }
}
