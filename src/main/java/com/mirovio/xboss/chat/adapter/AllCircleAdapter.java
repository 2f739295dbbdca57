/*
 * Feeds a list of Data entries into rows with a name, a rounded avatar and a letter header that
 * appears only above the first row of each letter. For each row, getView gets the row's section
 * code from getSectionForPosition. It then asks getPositionForSection for the first row carrying
 * that code, and shows the header only when that row is the current one. setData replaces the
 * backing list and redraws, so entries sharing a letter need to sit together for each letter to
 * get a single header.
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
import com.mirovio.xboss.chat.entity.gson.Data;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class AllCircleAdapter extends BaseAdapter implements SectionIndexer {
    private List<Data> dataList = null;
    private Context context;

    public AllCircleAdapter(Context context, List<Data> dataList) {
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
        AllCircleViewHolder holder;
        final Data data = dataList.get(position);

        // Rows with no letter are filed under "#". The entry itself is changed, so the charAt(0)
        // calls below find a character.
        if (TextUtils.isEmpty(data.getLetter())) data.setLetter("#");

        if (convertView == null) {
            holder = new AllCircleViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.chat_list_item_allcircle, null);
            holder.letterView = (TextView) convertView.findViewById(R.id.txt_letters);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.logoView = (SGImageView) convertView.findViewById(R.id.imgv_logo);

            convertView.setTag(holder);
        } else {
            holder = (AllCircleViewHolder) convertView.getTag();
        }
        // Example: letters A, A, B give section codes 65, 65, 66, so rows 0 and 2 show headers and
        // row 1 hides its header. Any exception in this check only hides the header.
        try {
            int section = getSectionForPosition(position);

            if (position == getPositionForSection(section)) {
                holder.letterView.setVisibility(View.VISIBLE);
                // The "☆" letter shows the R.string.chat_recommend_catcle text instead of the
                // symbol itself.
                if (data.getLetter().equals("☆"))
                    holder.letterView.setText(R.string.chat_recommend_catcle);
                else
                    holder.letterView.setText(data.getLetter());
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.letterView.setVisibility(View.GONE);
        }
        holder.letterView.setClickable(true);
        holder.nameView.setText(data.getUserName());
        holder.logoView.LoadRoundCornerImage(data.getHeadImg(), 10);
        return convertView;
    }

    static final class AllCircleViewHolder {
        TextView letterView;
        TextView nameView;
        SGImageView logoView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section code is the char value of the stored letter's first character, so "#" gives
        // 35.
        return dataList.get(position).getLetter().charAt(0);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top for the first row whose upper-cased first letter equals the section
        // code, skipping empty letters. The result -1 means no match and never equals a row
        // position, so no header shows.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).getLetter();
            if (TextUtils.isEmpty(sortStr)) continue;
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
