/*
 * List adapter that draws each Item as a banner image at one fixed width and height, with an
 * optional click-count caption under it. Callers must hand over the data through setList before
 * the list view asks for rows, because getCount and getView read the list directly. Every row
 * reuses the same shared layout params. A tap on a row is passed to an ItemClickListener built
 * from that row's Item.
 */
package com.mirovio.xboss.module.festival.adapter;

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

public class FestivalAdapter extends ItemListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Item> list;
    /**
     * One params object is shared by every row, so all banners get the same size.
     */
    private RelativeLayout.LayoutParams params = null;
    private String clickCount = "";
    private boolean isDisplayNumber = true;
    private int width;
    private int height;

    public FestivalAdapter(Context context, boolean isDisplay) {
        this.context = context;
        this.isDisplayNumber = isDisplay;
        this.clickCount = context.getString(R.string.shgj_clickcount);
        this.inflater = LayoutInflater.from(context);

        // The width is the screen width minus the list spacing on both sides, and the height keeps
        // a 2.56:1 ratio. For example, a 1080 px screen with 20 px spacing gives 1080 - 40 = 1040
        // wide and 1040 / 2.56 = 406.25, truncated to 406 high.
        int extraWidth = context.getResources().getDimensionPixelSize(R.dimen.listview_spacing) * 2;
        width = context.getResources().getDisplayMetrics().widthPixels - extraWidth;
        height = (int) (width / 2.56);
        params = new RelativeLayout.LayoutParams(width, height);
    }

    public FestivalAdapter(Context context, boolean isDisplay, int width, int height) {
        this.context = context;
        this.isDisplayNumber = isDisplay;
        this.clickCount = context.getString(R.string.shgj_clickcount);
        this.inflater = LayoutInflater.from(context);

        // This constructor skips the screen-based calculation and uses the caller's size as given.
        params = new RelativeLayout.LayoutParams(width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null, but a non-empty list with a position out of range still
        // throws from List.get.
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewHolder holder;
        Item item = list.get(position);
        // Only a fresh row inflates the layout and looks up its views; a recycled row gets them
        // back from its tag.
        if (convertView == null) {
            holder = new HomeViewHolder();
            convertView = inflater.inflate(R.layout.list_item_festival, parent, false);
            holder.image = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.count = (TextView) convertView.findViewById(R.id.txt_clickCount);
            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }
        // The params and image are set again on every bind because a recycled row may still show
        // another item's banner.
        holder.image.setLayoutParams(params);
        holder.image.LoadImage(item.getImage(), R.drawable.nopic_window, width, height);
        // The caption is the raw click count followed by the localized suffix string loaded in the
        // constructor.
        holder.count.setText(item.getClickCount() + clickCount);
        if (isDisplayNumber) {
            holder.count.setVisibility(View.VISIBLE);
        } else {
            holder.count.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new ItemClickListener(context, item));
        return convertView;
    }

    @Override
    public void setList(Object object) {
        // The cast is unchecked, so a list holding something other than Item only fails later, in
        // getView.
        list = (List<Item>) object;
    }

    protected class HomeViewHolder {
        private SGImageView image;
        private TextView count;
    }
}
