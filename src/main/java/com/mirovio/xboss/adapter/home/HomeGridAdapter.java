/*
 * Fills a grid with image cells. setData supplies the exhibition items, and each cell loads its
 * item's image with a fallback drawable and opens that item when tapped.
 */
package com.mirovio.xboss.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.entity.home.ExhibitionItem;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 全球购首页的橱窗格子: 正方形图片, 点击打开对应项
 */
public class HomeGridAdapter extends BaseItemAdapter {

    private Activity activity;
    private int cellSize;
    private List<ExhibitionItem> items;

    public HomeGridAdapter(Activity activity, int columns) {
        this.activity = activity;
        // Cell height is the screen width divided by the column count, e.g. 1080px over 3 columns
        // gives 360px. Math.max keeps a zero or negative count from dividing by zero.
        this.cellSize = activity.getResources().getDisplayMetrics().widthPixels / Math.max(1, columns);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(Object data) {
        // data must be a List of ExhibitionItem. The cast is not checked here, so a wrong type
        // fails only when getView reads a row. The list is held, not copied, and nothing here
        // calls notifyDataSetChanged.
        this.items = (List<ExhibitionItem>) data;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SGImageView image;
        if (convertView instanceof SGImageView) {
            image = (SGImageView) convertView;
        } else {
            image = new SGImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The height is fixed to cellSize, so when columns matches the grid's column count the
            // cells come out square.
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
        }
        ExhibitionItem item = items.get(position);
        image.LoadImage(item.getImage(), R.drawable.nopic);
        // A new listener is set on every bind, so a reused cell opens its current item, not the
        // one it showed before.
        image.setOnClickListener(new ItemClickListener(activity, item));
        return image;
    }
}
