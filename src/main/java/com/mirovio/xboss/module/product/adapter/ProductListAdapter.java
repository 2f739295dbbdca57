/*
 * Binds ProductItem entries to product rows in one of two layouts, two-column or one-column,
 * chosen by isTwo. Both constructors compute a square image size for the two-column layout from
 * the screen width and the list spacing. getView picks the layout, reuses a row only when its
 * ViewHolder was built for the current mode, and fills name, price, image, support badge and fee
 * icons. In two-column mode the name's line count depends on the fee tag. In one-column mode a
 * struck-through original price shows when present. setIsTwo and updateListView let the caller
 * switch mode or replace the data.
 */
package com.mirovio.xboss.module.product.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.component.product.CountBadge;
import com.mirovio.xboss.component.product.FeeIconsBinder;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通产品列表
 */
public class ProductListAdapter extends ItemListAdapter {
	private String name;
	/**
	 * isTwo selects the layout for new rows. isListener decides whether rows get a click listener;
	 * only the four-argument constructor can turn it off.
	 */
	private boolean isTwo = true, isListener = true;
	private LayoutInflater inflater;
	private List<ProductItem> list;
	private Activity activity;
	/**
	 * Square image size used only in two-column mode.
	 */
	private RelativeLayout.LayoutParams params = null;

	public ProductListAdapter(Activity activity, boolean isTwo, String name) {
		this.inflater = LayoutInflater.from(activity);
		this.name = name;
		this.activity = activity;
		this.isTwo = isTwo;
		int width = activity.getResources().getDimensionPixelSize(R.dimen.listview_spacing);
		// The screen width minus three spacings, halved. For example, a 1080 pixel screen with a
		// 20 pixel spacing gives (1080 - 60) / 2 = 510 pixels per side.
		int r_width = (int) ((activity.getResources().getDisplayMetrics().widthPixels - width * 3) / 2.0);
		params = new RelativeLayout.LayoutParams(r_width, r_width);
	}

	/**
	 * Same setup as the three-argument constructor, plus the click-listener switch.
	 */
	public ProductListAdapter(Activity activity, boolean isTwo, String name, boolean isListener) {
		this.inflater = LayoutInflater.from(activity);
		this.name = name;
		this.activity = activity;
		this.isTwo = isTwo;
		int width = activity.getResources().getDimensionPixelSize(R.dimen.listview_spacing);
		int r_width = (int) ((activity.getResources().getDisplayMetrics().widthPixels - width * 3) / 2.0);
		params = new RelativeLayout.LayoutParams(r_width, r_width);
		this.isListener = isListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < list.size()) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void setList(Object list) {
		this.list = (ArrayList<ProductItem>) list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductItem goods = list.get(position);
		ViewHolder hoder = null;
		// Any recycled view passed here must carry a ViewHolder from this adapter, because its tag
		// is cast before the mode is compared.
		if (convertView == null || ((ViewHolder) convertView.getTag()).isTwo != isTwo) {
			hoder = new ViewHolder();
			hoder.isTwo = isTwo;
			// The layout is chosen only when a row is inflated; a recycled row inflated for the
			// other mode is inflated again.
			if (isTwo) {
				convertView = inflater.inflate(R.layout.list_item_product_two, null);
			} else {
				convertView = inflater.inflate(R.layout.list_item_product_one, null);
			}
			hoder.name = (TextView) convertView.findViewById(R.id.txt_name);
			hoder.price = (TextView) convertView.findViewById(R.id.txt_price);
			hoder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
			hoder.llytFee = (LinearLayout) convertView.findViewById(R.id.llyt_fee);
			hoder.mprice = (TextView) convertView.findViewById(R.id.txt_mprice);
			hoder.txtSupportNum = (TextView) convertView.findViewById(R.id.txt_supportNum);
			hoder.price.getPaint().setFakeBoldText(true); // 设置字体为粗体

			convertView.setTag(hoder);
		} else {
			hoder = (ViewHolder) convertView.getTag();
		}
		hoder.name.setText(Html.fromHtml(goods.getName()));
		hoder.price.setText("¥" + goods.getPrice());
		// 判断是双列还是单列
		if (isTwo) {
			hoder.logo.setLayoutParams(params);
			if (TextUtils.isEmpty(goods.getFeetag())) {
				hoder.name.setSingleLine(false);
				hoder.name.setMaxLines(2);
				hoder.name.setMinLines(2);
			} else {
				hoder.name.setSingleLine(true);
			}
			hoder.mprice.setVisibility(View.GONE);
		} else {
			// In one-column mode the original price is shown only when non-null and non-empty, and
			// hidden otherwise so a recycled row does not show a stale value.
			if (goods.getMprice() != null && !goods.getMprice().equals("")) {
				hoder.mprice.setVisibility(View.VISIBLE);
				hoder.mprice.setText("¥" + goods.getMprice());
				// setFlags replaces every paint flag with strike-through alone, which drops
				// anti-aliasing. That is why the next line turns anti-aliasing back on.
				hoder.mprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
				hoder.mprice.getPaint().setAntiAlias(true); // 抗锯齿
			} else {
				hoder.mprice.setVisibility(View.GONE);
			}
		}

		hoder.logo.LoadImage(goods.getImage());

		// The badge and fee icons are set on every bind in both modes.
		CountBadge.setBadgeCount(goods.getSupportNum(), hoder.txtSupportNum);
		FeeIconsBinder.showFeeIcons(activity, hoder.llytFee, goods.getFeetag());
		// When isListener is false this adapter never sets a row click listener.
		if (isListener)
			convertView.setOnClickListener(new ItemClickListener(activity, goods, name));
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public void updateListView(ArrayList<ProductItem> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	protected class ViewHolder {
		private SGImageView logo;
		private TextView name, price, mprice;
		private LinearLayout llytFee;
		public TextView txtSupportNum;
		/**
		 * The mode this row was inflated for, compared in getView to decide whether the row can be
		 * reused.
		 */
		private boolean isTwo;
	}

	/**
	 * Only changes the flag. Visible rows switch layout on their next getView, for example after
	 * notifyDataSetChanged.
	 */
	public void setIsTwo(boolean isTwo) {
		this.isTwo = isTwo;
	}
}
