/*
 * Shows exhibition entries as logo-only rows, each opening through an ItemClickListener built from
 * the context and the entry. Rows are recycled through a holder in the view tag. An optional fixed
 * size from the second constructor is reapplied to the logo on every bind. setItems supplies the
 * list that getCount and getView read.
 */
package com.mirovio.xboss.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.home.ExhibitionItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class Exhibition1Adapter extends BaseItemAdapter {
	private List<ExhibitionItem> items;
	private LinearLayout.LayoutParams itemParams = null;
	private LayoutInflater inflater;
	/**
	 * Kept only to build the click listeners in getView.
	 */
	private Context context;
	public Exhibition1Adapter(Context ctx){
		context = ctx;
		inflater = LayoutInflater.from(ctx);
	}
	public Exhibition1Adapter(Context ctx,int width,int height){
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		itemParams = new LinearLayout.LayoutParams(width,height);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position){
		return super.getItemViewType(position);
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise the position must be in range.
		return items.size()>0?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ExhibitionItem item = items.get(position);
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_home_exhibition_row,parent,false);
			holder.logo = (SGImageView)convertView.findViewById(R.id.imgv_logo);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Skipped when the one-argument constructor left itemParams null, so the layout's own size
		// applies.
		if(itemParams!=null)holder.logo.setLayoutParams(itemParams);
		holder.logo.LoadImage(item.getImage());

		// setOnClickListener replaces the listener left on a recycled row, so a click always goes
		// to the entry now shown.
		convertView.setOnClickListener(new ItemClickListener(this.context,item));
		return convertView;
	}
	@Override
	public void setItems(Object Obj){
		// Only the List type is checked here; wrong element types fail when getView reads them.
		items = (List<ExhibitionItem>) Obj;
	}
	protected class ViewHolder{
		public SGImageView logo;
	}
}
