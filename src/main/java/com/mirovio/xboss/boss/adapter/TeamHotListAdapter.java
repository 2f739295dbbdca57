/*
 * Feeds a ranked list of HotListItem entries into rows showing image, team name, school, rank and
 * number of items traded. setData must supply the list before any row is requested, because
 * getCount reads it without a null check. Each row view carries its holder in its tag, so recycled
 * rows skip the view lookups.
 */
package com.mirovio.xboss.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.module.team.entity.HotListItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 团队热销排行列表数据适配器
 * 
 */
public class TeamHotListAdapter extends BaseItemAdapter {

    private LayoutInflater inflater;
    /**
     * Shares its name with setData's parameter, hence the explicit this there; the list is held by
     * reference.
     */
    private List<HotListItem> items;

    public TeamHotListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list; other positions must be valid indexes.
        if (items.size() > 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamHotListViewHolder holder = null;
        HotListItem item = items.get(position);
        // First use of a row inflates it and caches its children; a recycled row gets them back
        // from the tag.
        if (convertView == null) {
            holder = new TeamHotListViewHolder();
            convertView = inflater.inflate(R.layout.boss_hotlist_item, parent, false);
            holder.imageView = (SGImageView) convertView.findViewById(R.id.imgv_item_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_team_name);
            holder.schoolView = (TextView) convertView.findViewById(R.id.txt_school_name);
            holder.rankingView = (TextView) convertView.findViewById(R.id.txt_ranking);
            holder.tradeCountView = (TextView) convertView.findViewById(R.id.txt_tradeCount);
            convertView.setTag(holder);
        } else {
            holder = (TeamHotListViewHolder) convertView.getTag();
        }

        holder.imageView.LoadImage(item.getImage());
        holder.nameView.setText(item.getName());
        holder.schoolView.setText(item.getSchool());
        // The rank gets a leading "#", so 3 becomes "#3", and the trade count below gets a "件"
        // suffix, so 12 becomes "12件".
        holder.rankingView.setText("#" + item.getRanking());
        holder.tradeCountView.setText(item.getTradeCount() + "件");
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(Object items) {
        // Unchecked cast: a non-List argument throws ClassCastException here, and element types
        // are not checked.
        this.items = (List<HotListItem>) items;
    }

    private class TeamHotListViewHolder {
        private SGImageView imageView;
        private TextView nameView;
        private TextView schoolView;
        private TextView rankingView;
        private TextView tradeCountView;
    }
}
