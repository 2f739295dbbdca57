/*
 * Feeds a two-level expandable list of CategoryItem entries. Groups come from the stored list, and
 * each group's children come from its getItems. The adapter tracks one highlight: either a group,
 * or a child identified by its group and child positions. setGroupSelect and setChildSelect each
 * clear the other kind, so at most one is highlighted. Neither setter refreshes the list, so the
 * caller must trigger a redraw. setList must run before the widget queries the adapter, because
 * the group methods read the list directly.
 */
package com.mirovio.xboss.module.product.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.category.CategoryItem;

import java.util.List;

public class ShopCateAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setList is called.
     */
    List<CategoryItem> list;
    private LayoutInflater inflater;
    private int padding;
    public ShopCateAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        selectColor = context.getResources().getColor(R.color.app_red);
        unSelectColor = context.getResources().getColor(R.color.lightgray);
        // Base padding. Child rows use twice this on the left.
        padding=context.getResources().getDimensionPixelSize(R.dimen.dim10);


    }

    private int selectColor;
    private int unSelectColor;
    /**
     * Starts at 0, so the first group is highlighted before either setter is called.
     */
    private int groupSelect = 0;
    /**
     * -1 means no child is selected. groupChildSelect starts at 0, but with childSelect at -1 no
     * child matches until setChildSelect runs.
     */
    private int childSelect = -1;
    private int groupChildSelect;


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group whose items are null yields a null child. getChildrenCount reports 0 for such a
        // group.
        return list.get(groupPosition).getItems() != null ? list.get(groupPosition).getItems().get(childPosition) : null;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CategoryItem item = (CategoryItem) getChild(groupPosition, childPosition);
        ViewHolder hoder = null;
        if (convertView == null) {
            hoder = new ViewHolder();
            // Children use the same layout as groups, but only the name view is looked up for
            // them.
            convertView = inflater.inflate(R.layout.list_item_brand, null);
            hoder.name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHolder) convertView.getTag();
        }
        // Padding is set on every bind, giving the left side twice the base value. For example, a
        // base of 10 pixels gives 20 on the left and 10 on the other sides.
        hoder.name.setPadding(padding*2, padding, padding, padding);
        // A child is highlighted only when both its group and child positions match the stored
        // selection.
        if (groupPosition == groupChildSelect && childSelect == childPosition) {
            hoder.name.setTextColor(selectColor);
        } else {
            hoder.name.setTextColor(unSelectColor);
        }
        hoder.name.setText(Html.fromHtml(item.getName()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getItems() != null ? list.get(groupPosition).getItems().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryItem bean = list.get(groupPosition);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_brand, null);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.imgvMenu = (ImageView) convertView.findViewById(R.id.imgv_menu);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(bean.getName());

        // The arrow shows only for groups with at least one child. INVISIBLE keeps its space so
        // names stay aligned.
        if (bean.getItems() != null && bean.getItems().size() > 0) {
            holder.imgvMenu.setVisibility(View.VISIBLE);
        } else {
            holder.imgvMenu.setVisibility(View.INVISIBLE);
        }
        if (groupSelect == groupPosition) {
            holder.name.setTextColor(selectColor);
        } else {
            holder.name.setTextColor(unSelectColor);
        }
        // A collapsed group shows ic_menu_bottom and an expanded one shows ic_menu_top. The arrow
        // image is set even when the arrow is hidden.
        if (!isExpanded) {
            holder.imgvMenu.setImageResource(R.drawable.ic_menu_bottom);
        } else {
            holder.imgvMenu.setImageResource(R.drawable.ic_menu_top);
        }
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setList(List<CategoryItem> list) {
        this.list = list;
    }

    /**
     * Selecting a group sets both child fields to -1, so no child stays highlighted.
     */
    public void setGroupSelect(int position) {
        groupSelect = position;
        childSelect = -1;
        groupChildSelect = -1;
    }

    /**
     * Selecting a child sets groupSelect to -1, so no group stays highlighted.
     */
    public void setChildSelect(int groupPosition, int childPosition) {
        childSelect = childPosition;
        groupChildSelect = groupPosition;
        groupSelect = -1;
    }

    protected class ViewHolder {
        private TextView name;
        private ImageView imgvMenu;

    }


}
