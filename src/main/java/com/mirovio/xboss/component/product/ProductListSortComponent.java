/*
 * Controls a product list's sort bar. It finds the bar's views in the activity, tracks the current
 * sortType and the list/grid mode, and styles the active tab. A sort click updates sortType,
 * clears every tab's style, highlights the new one and posts the sort type to the handler. The
 * mode button posts a separate change message. Price and mode clicks share a 500 ms debounce and
 * are ignored while locked.
 */
package com.mirovio.xboss.component.product;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;

/**
 * 商品排序组件
 *
 */
public class ProductListSortComponent implements View.OnClickListener {

	/**
	 * These strings are compared with sortType by equals and are sent as the payload of the sort
	 * message.
	 */
	public static String SORT_COMPREHENSIVE = "0";// 综合
	public static String SORT_SALES = "1";// 销量
	public static String SORT_PRICE_DESC = "2";// 降序
	public static String SORT_PRICE_ASC = "3";// 升序
	public static String SORT_TIME = "4";// 上架时间

	/**
	 * The four-argument constructor may set any string. A value that matches no constant
	 * highlights no tab, and null makes updateSortUi throw.
	 */
	private String sortType = SORT_COMPREHENSIVE; // 排序类型
	private Activity activity;

	private Handler handler = null;

	// 按钮
	private TextView salesText, priceText, timeText, linkText, comprehensiveText;
	private LinearLayout priceLayout, timeLayout, linkLayout, comprehensiveLayout, sortLayout;
	private View sortLine;
	private ImageButton changeButton;
	private boolean listMode = true; // 显示类型 list/chunk
	/**
	 * Shared by the price and mode buttons, so a tap on one within 500 ms of an accepted tap on
	 * the other is also ignored.
	 */
	private long mLastClickTime = 0;
	/**
	 * Only the price and mode clicks check this; time, sales and comprehensive clicks still apply
	 * while locked.
	 */
	private boolean isLocked = false; // 默认为不锁定

	public void setLock(boolean isLocked) {
		this.isLocked = isLocked;
	}

	// 设置菜单显示
	public enum TitleType {
		PRODUCT_LIST, SEARCH_LIST
	}

	private TitleType titleType = TitleType.PRODUCT_LIST;

	public ProductListSortComponent(Activity _activity, Handler _handler) {
		activity = _activity;
		handler = _handler;
		initView();
	}

	public ProductListSortComponent(Activity _activity, Handler _handler, String _sortType, TitleType _titleType) {
		activity = _activity;
		handler = _handler;
		sortType = _sortType;
		titleType = _titleType;
		initView();
	}

	/**
	 * Without llyt_sort nothing is bound or styled. Binding must come first because initTitleType
	 * and updateSortUi read the fields it fills.
	 */
	private void initView() {
		sortLayout = (LinearLayout) activity.findViewById(R.id.llyt_sort);
		if (sortLayout != null) {
			sortLayout.setFocusable(true);
			bindViews();
			initTitleType();
			updateSortUi();
		}
	}

	private void bindViews() {
		// 价格
		priceLayout = (LinearLayout) activity.findViewById(R.id.llyt_price);
		priceText = (TextView) activity.findViewById(R.id.txt_price); // 价格
		salesText = (TextView) activity.findViewById(R.id.txt_sales); // 销量
		timeText = (TextView) activity.findViewById(R.id.txt_time); // 时间
		linkText = (TextView) activity.findViewById(R.id.txt_link);
		comprehensiveText = (TextView) activity.findViewById(R.id.txt_zongh);
		timeLayout = (LinearLayout) activity.findViewById(R.id.llyt_time); // 时间
		linkLayout = (LinearLayout) activity.findViewById(R.id.llyt_link); // 全网
		comprehensiveLayout = (LinearLayout) activity.findViewById(R.id.llyt_zongh); // 综合
		changeButton = (ImageButton) activity.findViewById(R.id.btn_change); // 切换
		sortLine = activity.findViewById(R.id.view_sort_line);// 分隔线

		// Every view is optional, and only those present in the layout get this listener.
		if (priceLayout != null) {
			priceLayout.setOnClickListener(this);
		}

		if (salesText != null) {
			salesText.setOnClickListener(this);
		}

		if (timeText != null) {
			timeText.setOnClickListener(this);
		}

		if (linkText != null) {
			linkText.setOnClickListener(this);
		}

		if (comprehensiveText != null) {
			comprehensiveText.setOnClickListener(this);
		}

		if (changeButton != null) {
			changeButton.setOnClickListener(this);
		}
	}

	private void initTitleType() {
		// Views are only ever made visible here, never hidden; the rest keep their layout
		// visibility.
		if (TitleType.PRODUCT_LIST == titleType) {
			// 是产品列表
			if (sortLine != null) {
				sortLine.setVisibility(View.VISIBLE);
			}
			if (changeButton != null) {
				changeButton.setVisibility(View.VISIBLE);
			}
			if (comprehensiveLayout != null) {
				comprehensiveLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// 是搜索列表
			if (linkLayout != null) {
				linkLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 排序菜单 */
	public void onSortChanged() {
		// Clearing all styles first means only the new tab stays highlighted; otherwise the
		// previous tab would stay yellow.
		resetTextColors();
		updateSortUi();
		handler.obtainMessage(R.id.handler_type_sort, sortType).sendToTarget();
	}

	/** 设置排序菜单 字体变色和箭头 */
	public void updateSortUi() {
		// Unlike resetTextColors this has no null checks, so the view for the current sortType
		// must exist. Sales changes only the background, and comprehensive highlights both
		// linkText and comprehensiveText.
		if (sortType.equals(SORT_PRICE_DESC)) {
			// 降序 价格高—> 低
			priceText.setTextColor(activity.getResources().getColor(R.color.color_fbc801));
			priceText.setCompoundDrawables(null, null, loadSortIcon(R.drawable.ic_sort_desc), null);
			priceText.setBackgroundResource(R.drawable.bg_tab_yellow);

		} else if (sortType.equals(SORT_PRICE_ASC)) {
			// 升序 价格低—> 高
			priceText.setTextColor(activity.getResources().getColor(R.color.color_fbc801));
			priceText.setCompoundDrawables(null, null, loadSortIcon(R.drawable.ic_sort_asc), null);
			priceText.setBackgroundResource(R.drawable.bg_tab_yellow);

		} else if (sortType.equals(SORT_TIME)) {
			// 时间
			timeText.setTextColor(activity.getResources().getColor(R.color.color_fbc801));
			timeText.setCompoundDrawables(null, null, loadSortIcon(R.drawable.arrow_press), null);
			timeText.setBackgroundResource(R.drawable.bg_tab_yellow);

		} else if (sortType.equals(SORT_SALES)) {
			// 销量
			salesText.setBackgroundResource(R.drawable.bg_tab_yellow);
		} else if (sortType.equals(SORT_COMPREHENSIVE)) {
			// 综合
			linkText.setTextColor(activity.getResources().getColor(R.color.color_fbc801));
			linkText.setBackgroundResource(R.drawable.bg_tab_yellow);
			comprehensiveText.setTextColor(activity.getResources().getColor(R.color.color_fbc801));
			comprehensiveText.setBackgroundResource(R.drawable.bg_tab_yellow);
		}
	}

	/** 重置字体样式 箭头和颜色 */
	private void resetTextColors() {
		if (timeText != null) {
			timeText.setTextColor(activity.getResources().getColor(R.color.TextColor_Default));
			timeText.setCompoundDrawables(null, null, loadSortIcon(R.drawable.arrow_nor), null);
			timeText.setBackgroundDrawable(null);
		}

		if (priceText != null) {
			priceText.setTextColor(activity.getResources().getColor(R.color.TextColor_Default));
			priceText.setCompoundDrawables(null, null, loadSortIcon(R.drawable.ic_sort_nor), null);
			priceText.setBackgroundDrawable(null);
		}

		if (salesText != null) {
			salesText.setTextColor(activity.getResources().getColor(R.color.TextColor_Default));
			salesText.setBackgroundDrawable(null);
		}
		if (linkText != null) {
			linkText.setTextColor(activity.getResources().getColor(R.color.TextColor_Default));
			linkText.setBackgroundDrawable(null);
		}
		if (comprehensiveText != null) {
			comprehensiveText.setTextColor(activity.getResources().getColor(R.color.TextColor_Default));
			comprehensiveText.setBackgroundDrawable(null);
		}
	}

	private Drawable loadSortIcon(int drawableId) {
		// 加载图标并按原始尺寸设置边界
		Drawable drawable = activity.getResources().getDrawable(drawableId);
		int intrinsicHeight = activity.getResources().getDrawable(drawableId).getIntrinsicHeight();
		drawable.setBounds(0, 0, activity.getResources().getDrawable(drawableId).getIntrinsicWidth(), intrinsicHeight);
		return drawable;
	}

	@Override
	public void onClick(View v) {
		// Time, sales and comprehensive return early when already active, so reselecting a tab
		// sends no duplicate message; these three are neither locked nor debounced.
		switch (v.getId()) {
			case R.id.txt_time: // 时间
				if (sortType.equals(SORT_TIME)) {
					return;
				}
				sortType = SORT_TIME;
				onSortChanged();
				break;
			case R.id.llyt_price:
				if (!this.isLocked && isClickAllowed(mLastClickTime)) {
					// The time is recorded only for accepted clicks, so rejected taps do not
					// extend the wait.
					mLastClickTime = System.currentTimeMillis();
					// 价格排序在降序和升序之间切换
					if (sortType.equals(SORT_PRICE_ASC)) {
						sortType = SORT_PRICE_DESC;
					} else if (sortType.equals(SORT_PRICE_DESC)) {
						sortType = SORT_PRICE_ASC;
					} else {
						sortType = SORT_PRICE_DESC;
					}
					onSortChanged();
				}
				break;

			case R.id.txt_sales: // 销量
				if (sortType.equals(SORT_SALES)) {
					return;
				}
				sortType = SORT_SALES;
				onSortChanged();
				break;
			// Both views select the same comprehensive sort.
			case R.id.txt_link:
			case R.id.txt_zongh://综合排序
				if (sortType.equals(SORT_COMPREHENSIVE)) {
					return;
				}
				sortType = SORT_COMPREHENSIVE;
				onSortChanged();
				break;
			case R.id.btn_change: // 列表样式切换
				if (!this.isLocked && isClickAllowed(mLastClickTime)) {
					mLastClickTime = System.currentTimeMillis();
					if (listMode) {
						listMode = false;
						changeButton.setImageResource(R.drawable.ic_chunk);
					} else {
						listMode = true;
						changeButton.setImageResource(R.drawable.ic_list);
					}
					// The message carries no payload; the receiver reads isListMode() to get the
					// new mode.
					handler.obtainMessage(R.id.handler_type_change).sendToTarget();
				}
				break;
		}
	}

	public boolean isListMode() {
		return listMode;
	}

	/**
	 * Example: after a click accepted at 1000 ms, a tap at 1400 gives 400, which is not over 500,
	 * so it is rejected; a tap at 1501 is accepted. The starting value of 0 lets the first click
	 * through.
	 */
	private boolean isClickAllowed(long lastClickTime) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime > 500)
			return true;

		return false;
	}
}
