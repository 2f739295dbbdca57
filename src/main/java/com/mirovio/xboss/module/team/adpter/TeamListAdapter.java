/*
 * List adapter that builds each team row in code, with no layout file, and fills it from a
 * TeamListItem. Rows are recycled through a ViewHolder kept in the row's tag. The join button
 * sends the item to the page's Handler as a message whose what is R.id.select_item. A tap anywhere
 * else on the row opens TeamInfoActivity with the item. setList only swaps the list reference, so
 * the caller must call notifyDataSetChanged afterwards for the list to redraw.
 */
package com.mirovio.xboss.module.team.adpter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.module.team.entity.TeamListItem;
import com.mirovio.xboss.module.team.ui.TeamInfoActivity;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 可加入的团队列表. 点 "加入" 把该团队以 R.id.select_item 发给页面, 点行打开团队详情.
 */
public class TeamListAdapter extends BaseAdapter {

    /**
     * Used to create every child view, to convert dp values and to start the detail screen.
     */
    private Activity activity;
    /**
     * Receives join clicks. It may be null, and then the join button does nothing.
     */
    private Handler handler;
    /**
     * Null until setList is called. getCount then reports 0, so getView is never reached with a
     * null list.
     */
    private List<TeamListItem> items;

    public TeamListAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void setList(List<TeamListItem> items) {
        this.items = items;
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

    /**
     * Converts dp to pixels for this screen and truncates the result; for example, 10 dp at
     * density 1.5 gives 15 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built only when no recycled view is offered; otherwise the holder stored in
        // the tag supplies the existing child views.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(10), dp(10), dp(10), dp(10));

            holder.logo = new SGImageView(activity);
            row.addView(holder.logo, new LinearLayout.LayoutParams(dp(50), dp(50)));

            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(10), 0, dp(10), 0);
            holder.name = new TextView(activity);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setTextColor(Color.parseColor("#3d3d3d"));
            texts.addView(holder.name);
            holder.info = new TextView(activity);
            holder.info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.info.setTextColor(Color.GRAY);
            texts.addView(holder.info);
            holder.slogan = new TextView(activity);
            holder.slogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.slogan.setTextColor(Color.GRAY);
            holder.slogan.setSingleLine(true);
            texts.addView(holder.slogan);
            // Width 0 with weight 1 lets the text column take all the space left between the 50 dp
            // logo and the button.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            holder.join = new Button(activity);
            holder.join.setText("加入");
            // A focusable child inside a list row takes focus away from the row, so the button is
            // made non-focusable to keep the row itself clickable.
            holder.join.setFocusable(false);
            row.addView(holder.join, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is final so both listeners capture this position's item. Both listeners are set
        // again on every bind, so a recycled row never acts on its previous item.
        final TeamListItem item = items.get(position);
        holder.logo.LoadImage(item.getImage(), R.drawable.nopic);
        holder.name.setText(item.getName());
        // Builds the info line from its parts, and empty parts are left out. For example, school
        // A, members 5 and total 10 give "A  5/10人". Without a member count, the total is not
        // shown either.
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(item.getSchool())) {
            info.append(item.getSchool()).append("  ");
        }
        if (!TextUtils.isEmpty(item.getMembers())) {
            info.append(item.getMembers());
            if (!TextUtils.isEmpty(item.getTotalMember())) {
                info.append('/').append(item.getTotalMember());
            }
            info.append("人");
        }
        holder.info.setText(info.toString());
        holder.slogan.setText(item.getSlogan());
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    // The message carries the team item as obj. What joining means is decided by
                    // the Handler's owner.
                    handler.obtainMessage(R.id.select_item, item).sendToTarget();
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(activity, TeamInfoActivity.class);
                // The item is passed under TeamListItem.key, so TeamInfoActivity can read it back
                // with the same key.
                it.putExtra(TeamListItem.key, item);
                activity.startActivity(it);
            }
        });
        return convertView;
    }

    /**
     * Holds a built row's child views. It is stored as the row's tag, so a recycled row is
     * refilled without being rebuilt.
     */
    private static class ViewHolder {
        SGImageView logo;
        TextView name;
        TextView info;
        TextView slogan;
        Button join;
    }
}
