/*
 * Fills a grid of category cells from the gridview_three_category_item layout, sizing every image
 * to one square computed in the constructor. The caption is shown or hidden depending on the big
 * flag. A tap is handed to an ItemClickListener carrying the tapped item. setData replaces the
 * list and redraws the grid, while setList only replaces it.
 */
package com.mirovio.xboss.module.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ThreeCategoryAdapter extends ItemListAdapter{
	
	private Context mContext;
	
	private LinearLayout.LayoutParams params;
	
	private List<CategoryItem> items ;
	
	private Boolean isBig;

	/**
	 * With a 1080 px screen and dim10 at 20 px, (1080/4*3 - 3*20)/3 = (810 - 60)/3 = 250 px for
	 * each side. Three cells plus three paddings fill three quarters of the width.
	 */
	public ThreeCategoryAdapter(Context context,List<CategoryItem> list,boolean isBig) {
		mContext = context;
		items = list;
		this.isBig = isBig;
		int padding = context.getResources().getDimensionPixelSize(R.dimen.dim10);
		int sw = context.getResources().getDisplayMetrics().widthPixels;
		int width = (sw/4*3-3*padding)/3;
		params = new LinearLayout.LayoutParams(width, width);
	}
	
	@Override
	public int getCount() {
		// A null list gives a count of zero, so the grid shows nothing instead of reading the
		// list.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items==null? null:items.get(position);
	}

	public void setData(List<CategoryItem> list){
		this.items = list;
		notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup v) {
		// Recycled cells reuse their holder, and every visible property is reassigned below for
		// this position.
		final CategoryItem item = items.get(position);
		
		ViewHolder holder;
		if(view==null){
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.gridview_three_category_item, null,false);
			holder.iv = (SGImageView) view.findViewById(R.id.iv_image_category);
			holder.txt = (TextView) view.findViewById(R.id.txt_desc_category);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		if(params != null)
			holder.iv.setLayoutParams(params);
		holder.iv.LoadImage(item.getImage());
		holder.txt.setText(item.getName());
		if(isBig)
			holder.txt.setVisibility(View.GONE);
		else
			holder.txt.setVisibility(View.VISIBLE);
		view.setOnClickListener(new ItemClickListener(mContext, item));
		return view;
	}
	

	@Override
	public void setList(Object list) {
		// Unlike setData, this does not trigger a redraw, so the grid still shows old cells until
		// it is refreshed.
		this.items = (List<CategoryItem>) list;
	}

	
	private static class ViewHolder{
		SGImageView iv;
		TextView txt;
	}
	
}
