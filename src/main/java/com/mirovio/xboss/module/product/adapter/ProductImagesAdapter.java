/*
 * Shows a list of ProductImage URLs as fixed-size images. The caller supplies the size in the
 * constructor, and it is applied to every image. setList must store the list before use, because
 * getCount, getItem and getView all read it. getView reuses rows through a HomeViewHolder in the
 * view tag and loads each URL with a placeholder drawable.
 */
package com.mirovio.xboss.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.entity.product.ProductImage;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ProductImagesAdapter extends ItemListAdapter {
    /**
     * Holds only the holder from the most recent getView call. Each bind overwrites it, so it
     * carries no per-row state.
     */
    private HomeViewHolder holder;
    private LayoutInflater inflater;
    private List<ProductImage> list;
    /**
     * Built once from the constructor's width and height and shared by every row.
     */
    private LinearLayout.LayoutParams params = null;

    public ProductImagesAdapter(Context context, int width, int height) {
        inflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty. Otherwise the position is passed straight to
        // get.
        return list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductImage item = list.get(position);
        if (convertView == null) {
            holder = new HomeViewHolder();
            // Passing the parent with attach set to false lets the layout's root parameters be
            // read against the parent without adding the view to it.
            convertView = inflater.inflate(R.layout.list_item_home_advert, parent,false);
            holder.image = (SGImageView) convertView.findViewById(R.id.imgv_adv);
            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }
        if (params != null) {
            holder.image.setLayoutParams(params);
        }
        // The URL is passed together with the placeholder drawable nopic_big.
        holder.image.LoadImage(item.getUrl(), R.drawable.nopic_big);
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setList(Object list) {
        this.list = (List<ProductImage>) list;
    }

    protected class HomeViewHolder {
        public SGImageView image;
    }
}
