/*
 * Shows advert images in a list, one image per row, through the ItemListAdapter contract. setList
 * must supply the List of Item before the adapter is asked for a count or a view, because every
 * read goes through that field. getView reuses each row through a holder kept in the view's tag.
 * When the sized constructor was used, it forces every image to that size before loading the
 * item's image stretched to fill it.
 */
package com.mirovio.xboss.module.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 描述:在ListView中显示邮发布的广告
 */
public class AdvertAdapter extends ItemListAdapter {
    private List<Item> list;
    private LayoutInflater inflater;
    /**
     * Stays null unless the width and height constructor ran; getView then keeps the image size
     * the layout declares.
     */
    private LinearLayout.LayoutParams params = null;

    public AdvertAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public AdvertAdapter(Context context, int width, int height) {
        this.inflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise a position outside the list still
        // throws from get.
        return this.list.size() > 0 ? this.list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewHolder holder = null;
        Item item = this.list.get(position);
        // A recycled row already carries its holder in the tag, so inflation and the view lookup
        // happen once per row view.
        if (convertView == null) {
            holder = new HomeViewHolder();
            convertView = inflater.inflate(R.layout.list_item_home_advert, parent,false);
            holder.image = (SGImageView)  convertView.findViewById(R.id.imgv_adv);
            convertView.setTag(holder);
        }else {
            holder = (HomeViewHolder) convertView.getTag();
        }
        if (params != null){
            holder.image.setLayoutParams(params);
        }
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.image.LoadImage(item.getImage());
        return convertView;
    }

    @Override
    public void setList(Object list) {
        // Unchecked cast: a list holding anything other than Item only fails later, when getView
        // reads an element as an Item.
        this.list = (List<Item>) list;
    }

    //定义一个viewHolder保存列表项中的布局数据
    protected class HomeViewHolder {
        public SGImageView image;
    }
}
