/*
 * Feeds an expandable list of categories, where each group is a CategoryItem and the entries of
 * its getItems list are its children. At most one row is highlighted at a time: selectGroup and
 * selectChild each clear the other kind of selection by setting it to -1. Both row builders
 * compare positions against these fields to pick between the two colours loaded once in the
 * constructor. setCategories must be called before the list asks for counts, since the group
 * methods read the list directly. Group rows also show an arrow that reflects expansion and is
 * hidden for groups without children.
 */
package com.mirovio.xboss.adapter.product;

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

    protected class ShopCateViewHolder {
        private ImageView menuView;
        private TextView nameView;
    }

    private LayoutInflater inflater;
    private int normalColor;
    /**
     * Pixel size of dim10. Child rows use it for their top, right and bottom padding and twice it
     * on the left.
     */
    private int paddingPx;
    /**
     * Starts at 0 while selectedChildPosition starts at -1. Since no child position is -1, no
     * child is highlighted at first.
     */
    private int selectedChildGroup;
    private int selectedChildPosition = -1;
    private int selectedColor;
    /**
     * Starts at 0, so the first group is highlighted until selectGroup or selectChild changes it.
     */
    private int selectedGroupPosition = 0;
    List<CategoryItem> categories;

    public ShopCateAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.selectedColor = context.getResources().getColor(R.color.app_red);
        this.normalColor = context.getResources().getColor(R.color.lightgray);
        this.paddingPx = context.getResources().getDimensionPixelSize(R.dimen.dim10);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group without a child list. getChildrenCount reports 0 for such a
        // group, so the list requests no child rows from it.
        return this.categories.get(groupPosition).getItems() != null ? this.categories.get(
                groupPosition).getItems().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        final CategoryItem item = (CategoryItem) this.getChild(groupPosition, childPosition);
        ShopCateViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ShopCateViewHolder();

            convertView = this.inflater.inflate(R.layout.list_item_brand, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopCateViewHolder) convertView.getTag();
        }
        // Children are indented twice as far on the left as the group rows
        viewHolder.nameView.setPadding(this.paddingPx * 2, this.paddingPx, this.paddingPx,
                this.paddingPx);

        // A child is highlighted only when both its group and its index match. The same index in
        // another group stays in the normal colour.
        if (groupPosition == this.selectedChildGroup && this.selectedChildPosition == childPosition) {
            viewHolder.nameView.setTextColor(this.selectedColor);
        } else {
            viewHolder.nameView.setTextColor(this.normalColor);
        }

        viewHolder.nameView.setText(Html.fromHtml(item.getName()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children instead of throwing.
        return this.categories.get(groupPosition).getItems() != null ? this.categories.get(
                groupPosition).getItems().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        final CategoryItem item = categories.get(groupPosition);
        ShopCateViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ShopCateViewHolder();
            convertView = this.inflater.inflate(R.layout.list_item_brand, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.menuView = (ImageView) convertView.findViewById(R.id.imgv_menu);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopCateViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(item.getName());
        // INVISIBLE keeps the arrow's space, so names line up whether or not a group has children.
        if (item.getItems() != null && item.getItems().size() > 0) {
            viewHolder.menuView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.menuView.setVisibility(View.INVISIBLE);
        }

        if (this.selectedGroupPosition == groupPosition) {
            viewHolder.nameView.setTextColor(this.selectedColor);
        } else {
            viewHolder.nameView.setTextColor(this.normalColor);
        }

        // Set on every bind because expanding or collapsing changes only this flag, not the data.
        // For example, tapping group 2 rebinds it with isExpanded true and swaps in the top arrow.
        if (!isExpanded) {
            viewHolder.menuView.setImageResource(R.drawable.ic_menu_bottom);
        } else {
            viewHolder.menuView.setImageResource(R.drawable.ic_menu_top);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions, which shift if the category list changes, so they are reported
        // as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCategories(List<CategoryItem> items) {
        this.categories = items;
    }

    public void selectGroup(int selectedGroupPosition) {
        this.selectedGroupPosition = selectedGroupPosition;
        // Setting both child fields to -1 means no child row can match the check in getChildView.
        this.selectedChildPosition = -1;
        this.selectedChildGroup = -1;
    }

    public void selectChild(int selectedChildGroup, int selectedChildPosition) {
        this.selectedChildPosition = selectedChildPosition;
        this.selectedChildGroup = selectedChildGroup;
        // -1 matches no group position, so no group stays highlighted while a child is selected.
        this.selectedGroupPosition = -1;

    }
}
