/*
 * Shows theme shop items as rows holding only a wide image, sized to the screen width minus two
 * side margins, with a height of half that width. The size is worked out once in the constructor
 * and applied when a row is first inflated; every bind then loads the item's image and sets a
 * click listener for it. setItems only stores the list, cast from Object, and asks for no redraw,
 * so the caller refreshes the list view.
 */
package com.mirovio.xboss.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 主题店铺的ViewAdapter
 */
public class ThemeShopAdapter extends BaseItemAdapter {
    private List<Item> items;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams layoutParams = null;
    
    public ThemeShopAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        
        // Example: a 1080-pixel-wide screen with dim10 at 30 pixels gives a space of 60, a width
        // of 1020 and a height of 510; the int cast truncates the float product.
        int space = context.getResources()
                .getDimensionPixelSize(R.dimen.dim10) * 2;
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        int imgWidth = displayWidth - space;
        int imgHeight = (int)(imgWidth * 0.5f);

        layoutParams = new LinearLayout.LayoutParams(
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
        ThemeViewHolder holder = null;
        if (convertView == null) {
            holder = new ThemeViewHolder();
            convertView = this.inflater.inflate(R.layout.list_item_shop_theme, parent, false);
            holder.image =  ((SGImageView)convertView.findViewById(R.id.imgv_logo));
            holder.image.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }
        holder.image.LoadImage(item.getImage());
        convertView.setOnClickListener(new ItemClickListener(this.context, item));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(Object items) {
    	this.items = (List<Item>) items;
	}
    
    protected class ThemeViewHolder {
        //图片
        public SGImageView image;
    }
}
