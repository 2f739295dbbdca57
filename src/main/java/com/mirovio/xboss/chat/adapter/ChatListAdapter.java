/*
 * Renders Data entries as rows with a name, a rounded avatar and a letter header shown only above
 * the first row of each letter. A row's section code is the char value of its letter's first
 * character. getPositionForSection finds the first row whose upper-cased letter matches that code,
 * and the header shows when that row is the one being drawn. Rows without a user name fall back to
 * RosterManager's display name for the account, and setData swaps the list and redraws.
 */
package com.mirovio.xboss.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.chat.entity.gson.Data;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ChatListAdapter extends BaseAdapter implements SectionIndexer {
    private List<Data> dataList = null;
    private Context context;

    public ChatListAdapter(Context context, List<Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatListViewHolder holder;
        final Data data = dataList.get(position);

        // Empty letters become "#" on the entry itself before any section lookup reads charAt(0).
        if (TextUtils.isEmpty(data.getLetter())) data.setLetter("#");

        if (convertView == null) {
            holder = new ChatListViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.chat_list_item_allcircle, null);
            holder.letterView = (TextView) convertView.findViewById(R.id.txt_letters);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.logoView = (SGImageView) convertView.findViewById(R.id.imgv_logo);

            convertView.setTag(holder);
        } else {
            holder = (ChatListViewHolder) convertView.getTag();
        }
        // Example: letters #, #, K give codes 35, 35, 75, so rows 0 and 2 show headers. If any
        // lookup throws, the header is hidden rather than the row failing.
        try {
            int section = getSectionForPosition(position);

            if (position == getPositionForSection(section)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(data.getLetter());
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.letterView.setVisibility(View.GONE);
        }
        holder.letterView.setClickable(true);
        // Without a user name, the account is passed to RosterManager.getDisplayName for the
        // visible label.
        if (TextUtils.isEmpty(data.getUserName()))
            holder.nameView.setText(RosterManager.getDisplayName(data.getAccount()));
        else
            holder.nameView.setText(data.getUserName());

        holder.logoView.LoadRoundCornerImage(data.getHeadImg(), R.drawable.ic_chat_default_tx, 10);
        return convertView;
    }

    static final class ChatListViewHolder {
        TextView letterView;
        TextView nameView;
        SGImageView logoView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Uses the letter exactly as stored, not upper-cased, as the section code.
        return dataList.get(position).getLetter().charAt(0);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).getLetter();
            // Rows are scanned from the top. A row whose letter is still empty makes charAt(0)
            // throw, which getView's catch turns into a hidden header, and -1 means no row
            // matched.
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void setData(List<Data> datas) {
        this.dataList = datas;
        this.notifyDataSetChanged();
    }
}
