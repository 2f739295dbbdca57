/*
 * Turns a list of FeatItem records into team sales rows with logo, name, sale and trade counts,
 * plus a label for members who have left. The list comes from setData and must be set before the
 * list view asks for rows. Recycled row views keep their child views in a holder stored as the
 * view's tag.
 */
package com.mirovio.xboss.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.module.team.entity.FeatItem;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 团队成交记录数据适配器
 */
public class TeamFeatAdapter extends BaseItemAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference; null until setData runs.
     */
    private List<FeatItem> feats;

    public TeamFeatAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return feats.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for an empty list; any other position must be within range.
        if (feats.size() > 0) {
            return feats.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamFeatViewHolder holder = null;
        FeatItem item = feats.get(position);
        // Only a fresh row is inflated and searched for its children; a recycled row reuses its
        // tagged holder.
        if (convertView == null) {
            holder = new TeamFeatViewHolder();
            convertView = inflater.inflate(R.layout.boss_list_item_teamfeat, parent, false);
            holder.logoView = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.saleCountView = (TextView) convertView.findViewById(R.id.txt_saleCount);
            holder.tradeCountView = (TextView) convertView.findViewById(R.id.txt_tradeCount);
            holder.stateView = (TextView) convertView.findViewById(R.id.txt_state);
            convertView.setTag(holder);
        } else {
            holder = (TeamFeatViewHolder) convertView.getTag();
        }

        // Loads with the logo display options and the shared loading listener.
        holder.logoView.LoadImage(item.getImage(), ImageOptions.getLogoOptions(), ImageOptions.getLoadingListener());
        holder.nameView.setText(item.getName());
        holder.saleCountView.setText(item.getSaleCount());
        holder.tradeCountView.setText(item.getTradeCount());
        // State "2" shows the "已退出" label; every other state hides it, which also clears a label
        // left over on a recycled row.
        if ("2".equals(item.getState())) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText("已退出");
        } else {
            holder.stateView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(Object items) {
        // Stores the given object, which must be a List, without copying it; the caller then
        // notifies the list of the change.
        this.feats = (List<FeatItem>) items;
    }

    private class TeamFeatViewHolder {
        private SGImageView logoView;
        private TextView nameView;
        private TextView saleCountView;
        private TextView tradeCountView;
        private TextView stateView;
    }
}
