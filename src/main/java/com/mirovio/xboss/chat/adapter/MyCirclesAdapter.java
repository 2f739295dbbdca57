/*
 * Shows a list of Data entries as rows with the user name and a rounded head image, reusing the
 * chat friend row layout and a CircleViewHolder kept as the row tag. The list is set through
 * setList and must be set before the first getCount.
 */
package com.mirovio.xboss.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.chat.entity.gson.Data;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCirclesAdapter extends ItemListAdapter {
    private LayoutInflater inflater;
    /**
     * Stays null until setList replaces it with the caller's ArrayList.
     */
    private List<Data> circles = null;

    public MyCirclesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return circles.size();
    }

    public Object getItem(int position) {
        return (position < circles.size()) ? (circles.get(position))
                : null;
    }

    public void setList(Object list) {
        this.circles = (ArrayList<Data>) list;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int i, View convertView, ViewGroup group) {

        final Data circle = circles.get(i);
        CircleViewHolder circleViewHolder = null;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // from their tag.
        if (null == convertView) {
            circleViewHolder = new CircleViewHolder();
            convertView = inflater.inflate(R.layout.chat_list_item_friend,
                    null);
            circleViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.txt_name);
            circleViewHolder.logoView = (SGImageView) convertView
                    .findViewById(R.id.imgv_logo);
            convertView.setTag(circleViewHolder);
        } else {
            circleViewHolder = (CircleViewHolder) convertView.getTag();
        }

        circleViewHolder.nameView.setText(circle.getUserName());
        // Loads with corner radius 10 and no placeholder drawable given.
        circleViewHolder.logoView.LoadRoundCornerImage(circle.getHeadImg(),10);

        return convertView;
    }

    /**
     * Holds the two views bound on every getView.
     */
    protected class CircleViewHolder {
        private SGImageView logoView;
        private TextView nameView;
    }
}
