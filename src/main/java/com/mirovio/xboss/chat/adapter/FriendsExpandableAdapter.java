/*
 * Backs an expandable roster list in which each IMRosterGroup is a header row and its users are
 * the child rows beneath it. The list view pulls counts and items through getGroupCount,
 * getChildrenCount, getGroup and getChild, all indexing straight into the shared groups list. The
 * two view methods recycle rows through holder objects stored in each view's tag. Group headers
 * show the group name with its user count and swap their icon with the expand state. Child rows
 * show a nickname or a roster display name, plus an avatar loaded by JID, and setGroups swaps the
 * whole list and redraws.
 */
package com.mirovio.xboss.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.chat.entity.IMRosterGroup;
import com.mirovio.xboss.chat.entity.User;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class FriendsExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Package-visible list read by every count and lookup method; setGroups replaces it.
     */
    List<IMRosterGroup> groups = null;

    public FriendsExpandableAdapter(Context context,
                                    List<IMRosterGroup> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, in line with hasStableIds returning false.
        return childPosition;
    }

    protected class ChildViewHolder {
        private SGImageView logoView;
        private TextView nameView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;

        if (convertView == null) {
            childHolder = new ChildViewHolder();
            // Passing the parent with attachToRoot false keeps the layout's own parameters without
            // adding the row to the parent, which the list does itself.
            convertView = inflater.inflate(
                    R.layout.chat_list_item_friend, parent, false);
            childHolder.logoView = (SGImageView) convertView
                    .findViewById(R.id.imgv_logo);
            childHolder.nameView = (TextView) convertView
                    .findViewById(R.id.txt_name);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // The cast holds because getChild returns an element of the group's user list.
        final User child = (User) getChild(groupPosition, childPosition);

        // A non-empty nickname wins; otherwise the label comes from RosterManager.getDisplayName
        // for the user's JID.
        if (!TextUtils.isEmpty(child.getNickName()))
            childHolder.nameView.setText(child.getNickName());
        else
            childHolder.nameView.setText(RosterManager.getDisplayName(child
                    .getJID()));

        childHolder.logoView.setRoundCorner(10);
        childHolder.logoView.setLoadType(SGImageView.LoadType.CHAT);
        childHolder.logoView.LoadChatImage(child.getJID(),
                R.drawable.ic_chat_default_tx);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getUsers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        IMRosterGroup rosterGroup = (IMRosterGroup) getGroup(groupPosition);

        GroupViewHolder groupHolder;

        if (convertView == null) {
            groupHolder = new GroupViewHolder();

            convertView = inflater.inflate(
                    R.layout.chat_list_item_frinds_group, parent, false);

            groupHolder.logoView = (ImageView) convertView
                    .findViewById(R.id.imgv_group_logo);
            groupHolder.nameView = (TextView) convertView
                    .findViewById(R.id.txt_group_name);
            convertView.setTag(groupHolder);

        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        // Builds the header label as the name plus the count in parentheses. For example, a group
        // "Work" with 3 users shows "Work(3)", and "Work(0)" when its user list is null.
        StringBuffer buffer = new StringBuffer(rosterGroup.getName());
        buffer.append("(");
        if (rosterGroup.getUsers() != null)
            buffer.append(rosterGroup.getUsers().size());
        else
            buffer.append("0");
        buffer.append(")");

        groupHolder.nameView.setText(buffer.toString());

        // The icon follows the expand state passed in by the list, so it flips each time the group
        // is opened or closed.
        if (!isExpanded) {
            groupHolder.logoView.setImageResource(R.drawable.ic_group_collapse);
        } else {
            groupHolder.logoView.setImageResource(R.drawable.ic_group_expand);
        }
        return convertView;
    }

    public class GroupViewHolder {
        private ImageView logoView;
        private TextView nameView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the group list wholesale and notifies the list so headers and children redraw from
     * the new data.
     */
    public void setGroups(List<IMRosterGroup> groups) {
        this.groups = groups;
        this.notifyDataSetChanged();
    }
}
