/*
 * Backs a list of top-level categories in which each row shows a name and an icon whose square
 * side is a tenth of the screen width. One row position is marked as selected and gets the
 * colorf2f2f2 background, and every other row gets white. Callers move the mark with setItem and
 * then refresh the list themselves, because setItem does not notify it.
 */
package com.mirovio.xboss.module.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class OneCategoryAdapter extends BaseAdapter{

	private Context context;
	private List<CategoryItem> list;

	private LinearLayout.LayoutParams imageParams;
	/**
	 * Index of the highlighted row. It starts at 0, so the first row is highlighted until setItem
	 * is called.
	 */
	private int selectItem;
	
	public OneCategoryAdapter(Context context, 
			List<CategoryItem> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		CategoryItem item = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_one_category_item, null);
			holder = new ViewHolder();
			holder.txt_one_category = (TextView) convertView.findViewById(R.id.txt_one_category);
			holder.imgbName = (SGImageView) convertView.findViewById(R.id.imgb_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null item or an empty name gives an empty caption. The image URL below follows the
		// same rule.
		holder.txt_one_category.setText(item != null && !"".equals(item.getName()) ? item.getName() : "");
		
		// The icon size is recomputed on every bind from the current screen width, so a 1080 px
		// wide screen gives 108 px squares.
		int sw = context.getResources().getDisplayMetrics().widthPixels;
		imageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imageParams.width = sw / 10;
		imageParams.height = imageParams.width ;
		holder.imgbName.setLayoutParams(imageParams);
		holder.imgbName.LoadImage(item != null && !"".equals(item.getImage()) ? item.getImage() : "");
		
		// Both branches set a background because a recycled row may still show the highlight it
		// had at another position.
		if (selectItem == position) {
			convertView.setBackgroundResource(R.color.colorf2f2f2);
		} else {
			convertView.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	/**
	 * Only stores the index; the highlight moves only after the caller refreshes the list.
	 */
	public void setItem(int position){
		this.selectItem = position;
	}
	class ViewHolder {
		TextView txt_one_category;// 一级分类
		SGImageView imgbName;// 一级分类
	}
}
