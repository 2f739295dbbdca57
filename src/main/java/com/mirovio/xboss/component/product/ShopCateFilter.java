/*
 * Drives a slide-out product filter panel with an expandable shop category list, minimum and
 * maximum price fields and a discount checkbox. The list starts with one "all categories" entry
 * whose id is empty. The shop's own categories are fetched with parameters built once in the
 * constructor, and only by a show() that finds that entry alone. Choosing a leaf group or a child
 * records its id and folds the list away. Confirm packs category, prices and discount flag into a
 * JSON string, posts it to the handler only if it differs from the last one sent, and closes the
 * panel.
 */
package com.mirovio.xboss.component.product;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.slidepanel.SlidePanel;
import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.product.adapter.ShopCateAdapter;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.BitmapUtils;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCateFilter extends FilterPanel {
	private SlidePanel filterPanel; // 产品过滤面板
	private ExpandableListView shopCateList; // 店铺分类展示列表
	private LinearLayout listLayout; // 经营类目列表布局
	private LinearLayout inputLayout; // 最高价，最低价输入
	private LinearLayout categoryLayout; // 经营类目根布局
	private TextView selectedCateText; // 当前选的类目
	private Button confirmButton; // 确认
	private EditText maxPriceInput; // 最高价格
	private EditText minPriceInput; // 最低价格
	private CheckBox discountCheck; // 折扣选项
	private CategoryGsonResult categoryResult = null; // 店铺分类信息
	/**
	 * The first element is always the empty-id "all" entry added in initViews. Loaded categories
	 * are appended after it, so a size above 1 means a load has filled the list.
	 */
	private List<CategoryItem> cateItems = new ArrayList<CategoryItem>();// 分类列表
	private ShopCateAdapter shopCateAdapter = null; // 店铺分类适配器
	/**
	 * Starts empty, matching the "all" entry, so confirming without a choice sends an empty cate
	 * value.
	 */
	private String selectedCateId = ""; // 临时下拉选择的ID
	private Handler handler; // 处理器
	private Activity activity;
	private String allCateLabel = "";
	private int discountFlag = 0; // 折扣标志
	/**
	 * Compared in confirm so that pressing it again with unchanged inputs posts nothing.
	 */
	private String lastFilterParams = ""; // 最近一次的过滤条件（json字符串形式）
	/**
	 * Built once in initViews and reused unchanged by every loadShopCates call.
	 */
	private JSONObject requestParams;

	public ShopCateFilter(Activity activity, Handler handler, String storeConfigId) {
		initViews(activity, handler, storeConfigId);
	}

	private void initViews(Activity activity, Handler handler, String storeConfigId) {
		this.activity = activity;
		this.handler = handler;

		allCateLabel = activity.getString(R.string.product_all_shopcate);
		filterPanel = new SlidePanel(activity);
		filterPanel.setLayoutRes(R.layout.include_productlist_filter_shopcate);
		shopCateList = (ExpandableListView) activity.findViewById(R.id.lvw_shopcate);
		shopCateList.setGroupIndicator(null);

		// 列表高度 = 屏幕高度 - 6 个标题栏高度
		int height = activity.getResources().getDimensionPixelSize(R.dimen.title_height);
		// For example, a title_height of 48 px on a 1920 px screen leaves 1920 - 288 = 1632 px for
		// the list.
		height *= 6;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shopCateList.getLayoutParams();
		params.height = SGApplication.screenHeight - height;
		shopCateList.setLayoutParams(params);

		categoryLayout = (LinearLayout) activity.findViewById(R.id.llyt_shopcate);
		categoryLayout.setOnClickListener(toggleListener);
		listLayout = (LinearLayout) activity.findViewById(R.id.llyt_listview);
		inputLayout = (LinearLayout) activity.findViewById(R.id.llyt_input);
		maxPriceInput = (EditText) activity.findViewById(R.id.ext_maxPrice);
		minPriceInput = (EditText) activity.findViewById(R.id.ext_minPrice);
		selectedCateText = (TextView) activity.findViewById(R.id.txt_select_shopcate);
		confirmButton = (Button) activity.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(confirmListener);
		discountCheck = (CheckBox) activity.findViewById(R.id.chk_discount);
		discountCheck.setOnCheckedChangeListener(discountListener);

		// Lets the user go back to all categories; its empty id becomes an empty cate value in the
		// confirm JSON.
		CategoryItem cateItem = new CategoryItem();
		cateItem.setName(allCateLabel);
		cateItem.setId("");
		cateItems.add(cateItem);

		shopCateAdapter = new ShopCateAdapter(activity);
		shopCateAdapter.setList(cateItems);
		shopCateList.setAdapter(shopCateAdapter);
		shopCateList.setOnChildClickListener(childClickListener);
		shopCateList.setOnGroupClickListener(groupClickListener);

		// 店铺分类请求参数
		RequestParams params1 = new RequestParams();
		params1.setMethod("getShopCateList");
		params1.setId(storeConfigId);
		requestParams = ParamsBuilder.buildParams(activity, params1);
	}

	/*
	加载店铺分类
	 */
	private void loadShopCates() {
		Call<CategoryGsonResult> call = RetrofitManager.builder(HostType.HTTP_HOST).getShopCateList(requestParams
				.toString());
		call.enqueue(new Callback<CategoryGsonResult>() {
			@Override
			public void onResponse(Call<CategoryGsonResult> call, Response<CategoryGsonResult> response) {
				// Only HTTP 200 responses are read. Any exception while handling the body is
				// swallowed, leaving the list as it was.
				if (response.code() == 200) {
					try {
						categoryResult = response.body();
						OprHandler.handleOpr(activity, categoryResult, true);
						if (categoryResult != null) {
							if (categoryResult.getPage() != null && categoryResult.getPage().getDatas() != null) {
								List<CategoryItem> itemList = categoryResult.getPage().getDatas().getItems();
								// An empty or missing item list hides the list layout and leaves
								// cateItems at size 1, so the next show() requests again.
								if (itemList != null && itemList.size() > 0) {
									listLayout.setVisibility(View.VISIBLE);
									// Items are appended rather than replaced. This relies on
									// show() loading only while the placeholder is the sole entry.
									cateItems.addAll(itemList);
									shopCateAdapter.setList(cateItems);
									shopCateAdapter.notifyDataSetChanged();
								} else {
									listLayout.setVisibility(View.GONE);
								}
							}
						}
					} catch (Exception ex) {
					}
				}
			}

			@Override
			public void onFailure(Call<CategoryGsonResult> call, Throwable t) {
				// On a network failure a timeout toast is shown and the list stays as is, so the
				// next show() tries again.
				ToastUtils2.showToast(activity, activity.getString(R.string.warn_netword_timeout));
			}
		});
	}

	@Override
	public void show() {
		inputLayout.setVisibility(View.VISIBLE);
		filterPanel.open();
		// A size of 1 or less means only the placeholder is present, so no load has filled the
		// list yet.
		if (cateItems.size() <= 1) {
			loadShopCates();
		}
	}

	/**
	 * 切换分类列表的显示状态并更新箭头图标
	 */
	private void setCateArrow(int resId, int visibility) {
		shopCateList.setVisibility(visibility);
		// setCompoundDrawables draws with the drawable's existing bounds, hence a drawable with
		// bounds already set. The arrow sits to the right of the selected-category text.
		Drawable drawable = BitmapUtils.getDrawableWithBounds(activity.getResources(), resId);
		selectedCateText.setCompoundDrawables(null, null, drawable, null);
	}

	public void collapse() {
		Log.i("", "是否展示右边:" + filterPanel.isShown());
		// The panel is closed only when it is shown; the price inputs are hidden in the same step.
		if (filterPanel.isShown()) {
			inputLayout.setVisibility(View.GONE);
			filterPanel.close();
		}
	}

	@Override
	public void hide() {
		// Unlike collapse, this only hides the price inputs and leaves the panel open or closed as
		// it was.
		inputLayout.setVisibility(View.GONE);
	}

	private View.OnClickListener confirmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String maxPrice = maxPriceInput.getText().toString();
			String minPrice = minPriceInput.getText().toString();
			// Example: no category chosen, minimum 10, maximum empty and discount unchecked give
			// {"cate":"","minPrice":"10","maxPrice":"","discount":"0"}.
			String params = "{\"cate\":\"" + selectedCateId + "\",\"minPrice\":\"" + minPrice + "\",\"maxPrice\":\"" + maxPrice +
					"\",\"discount\":\"" + discountFlag + "\"}";
			if (!params.equals(lastFilterParams)) {
				lastFilterParams = params;
				handler.obtainMessage(R.id.handler_type_filter, params).sendToTarget();
			}
			// The panel closes on every confirm, whether or not a message was posted.
			collapse();
		}
	};

	 private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition,
									long id) {
			// 设置孩子选中状态
			shopCateAdapter.setChildSelect(groupPosition, childPosition);
			CategoryItem item = (CategoryItem) shopCateAdapter.getChild(groupPosition, childPosition);
			selectedCateText.setText(item.getName());
			selectedCateId = item.getId();
			shopCateAdapter.notifyDataSetChanged();
			setCateArrow(R.drawable.ic_menu_right, View.GONE);
			// Returning false leaves the click unconsumed, so the list's default child-click
			// handling still runs.
			return false;
		}
	};

	private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener
			() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
			CategoryItem item = (CategoryItem) shopCateAdapter.getGroup(groupPosition);
			// A group without children is selectable itself. For a group with children nothing is
			// recorded, and returning false lets the list expand or collapse it.
			if (item.getItems() == null || item.getItems().size() <= 0) {
				shopCateAdapter.setGroupSelect(groupPosition);
				selectedCateText.setText(item.getName());
				selectedCateId = item.getId();
				shopCateAdapter.notifyDataSetChanged();
				setCateArrow(R.drawable.ic_menu_right, View.GONE);
			}
			return false;
		}
	};

	private View.OnClickListener toggleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each tap flips the list between shown, with the top arrow, and hidden, with the
			// right arrow.
			if (shopCateList.getVisibility() != View.VISIBLE) {
				setCateArrow(R.drawable.ic_menu_top, View.VISIBLE);
			} else {
				setCateArrow(R.drawable.ic_menu_right, View.GONE);
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener discountListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The flag is read only when confirm builds its JSON, where it appears as "0" or "1".
			if (isChecked) {
				discountFlag = 1;
			} else {
				discountFlag = 0;
			}
		}
	};
}
