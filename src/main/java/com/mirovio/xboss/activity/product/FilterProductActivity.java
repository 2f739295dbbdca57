/*
 * Lets the user narrow a product list by price range, a discount flag, and either a brand or a
 * shop category, then returns the choice as a JSON string. The isShowBrand extra fixes the mode at
 * creation. Brand mode fills a flat list from a getBrandList request, and category mode fills an
 * expandable list from getShopCateList. Each list starts with a local "all" entry whose id is
 * empty. Row clicks update the label text and the selected id. The right title button packs the
 * selection, both price fields and the discount flag into the "param" extra, then finishes with
 * RESULT_OK.
 */
package com.mirovio.xboss.activity.product;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.BrandListAdapter;
import com.mirovio.xboss.adapter.product.ShopCateAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.entity.common.GsonResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Description: 商品筛选界面
 * </p>
 * 
 */
public class FilterProductActivity extends BaseActivity {
	private EditText minPriceEdit;
	private EditText maxPriceEdit;
	private LinearLayout listLayout;
	private TextView selectBrandText;
	private TextView nameText;
	private LinearLayout brandLayout;
	private ListView brandListView;
	private ExpandableListView shopCateListView;
	private CheckBox discountCheckBox;

	/**
	 * Filled from resources in initViews before loadBrandList uses it as the name of the "all"
	 * row.
	 */
	private String allBrandLabel = "";

	/**
	 * Replaced by each load method, which sets its request JSON before the matching request call.
	 */
	private HttpRequest requestHelper;
	private List<Item> brandItems = new ArrayList<Item>();
	private List<CategoryItem> shopCateItems = new ArrayList<CategoryItem>();

	private BrandListAdapter brandAdapter = null;
	private ShopCateAdapter shopCateAdapter = null;
	/**
	 * An empty id means "all"; it stays empty until a row is chosen, and choosing the "all" row
	 * sets it back to empty.
	 */
	private String selectedBrandId = "";
	private String selectedCateId = "";
	/**
	 * Sent as the filter in both requests. A missing "id" extra makes it null rather than empty.
	 */
	private String categoryId = "";
	private String keyword = "";
	/**
	 * Overwritten in handlerCreate, where a missing extra defaults to true, which means brand
	 * mode.
	 */
	private boolean showBrand = false;
	/**
	 * Toggled by the select label. When true, both lists are hidden.
	 */
	private boolean brandSelectorOpen = false;
	/**
	 * Only 0 or 1, written into the result JSON as a string.
	 */
	private int discount = 0;

	private GsonResult brandResult = null;
	private CategoryGsonResult cateResult = null;

	@Override
	public View initContentView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_filter, null, false);
	}

	@Override
	public void handlerCreate() {
		setTitle("\u7b5b\u9009");
		setButtonRightVisibility(View.VISIBLE);
		setButtonRightText(R.string.Ensure);

		this.categoryId = getIntent().getStringExtra("id");
		this.keyword = getIntent().getStringExtra("keyword");
		this.showBrand = getIntent().getBooleanExtra("isShowBrand", true);

		initViews();
	}

	private void initViews() {
		allBrandLabel = getString(R.string.product_all_brand);
		minPriceEdit = (EditText) findViewById(R.id.ext_minPrice);

		maxPriceEdit = (EditText) findViewById(R.id.ext_maxPrice);

		listLayout = (LinearLayout) findViewById(R.id.llyt_listview);

		selectBrandText = (TextView) findViewById(R.id.txt_select_brand);
		// The click reaches customOnClick, which toggles list visibility.
		selectBrandText.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.txt_name);

		brandLayout = (LinearLayout) findViewById(R.id.llyt_brand);
		// An empty listener makes the container clickable, so taps on it are consumed instead of
		// reaching views behind it.
		brandLayout.setOnClickListener(emptyClickListener);

		brandListView = (ListView) findViewById(R.id.lvw_brand);

		// Reserves six title-bar heights and gives each list the rest of the screen height. For
		// example, a 1920 px screen with 96 px titles gives 1920 - 576 = 1344 px.
		int otherViewHeight = getResources().getDimensionPixelSize(R.dimen.title_height) * 6;

		// This cast requires the list's parent to be a LinearLayout; the same holds for the
		// category list below.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) brandListView.getLayoutParams();
		lp.height = SGApplication.screenHeight - otherViewHeight;
		brandListView.setLayoutParams(lp);

		shopCateListView = (ExpandableListView) findViewById(R.id.lvw_shopcate);
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) shopCateListView.getLayoutParams();
		llp.height = SGApplication.screenHeight - otherViewHeight;
		shopCateListView.setLayoutParams(llp);

		discountCheckBox = (CheckBox) findViewById(R.id.chk_discount);
		discountCheckBox.setOnCheckedChangeListener(discountCheckListener);

		loadData();
	}

	private void loadData() {
		if (showBrand) {
			loadBrandList();
		} else {
			loadShopCateList();
		}
	}

	private void loadBrandList() {
		shopCateListView.setVisibility(View.GONE);
		brandListView.setVisibility(View.VISIBLE);
		nameText.setText(R.string.product_brand);
		selectBrandText.setText(R.string.product_all_brand);

		// The "all" row sits at position 0 and is preselected, so an unchanged choice returns an
		// empty brandId.
		Item all = new Item();
		all.setName(allBrandLabel);
		all.setId("");
		brandItems.add(all);

		brandAdapter = new BrandListAdapter(this);

		brandAdapter.setItems(brandItems);
		brandAdapter.setSelectedPosition(0);
		brandListView.setAdapter(brandAdapter);
		brandListView.setOnItemClickListener(brandItemClickListener);

		RequestParams rp = new RequestParams();
		rp.setMethod("getBrandList");
		rp.setFilter(categoryId);
		rp.setKeyword(keyword);
		// The request body is built once here; requestBrands only sends it.
		JSONObject json = RequestBuilder.build(this, rp);
		requestHelper = new HttpRequest();
		requestHelper.setRequestJson(json);
		requestBrands();
	}

	private OnItemClickListener brandItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter's selected position drives the highlight, and notifyDataSetChanged below
			// redraws the rows to show it.
			brandAdapter.setSelectedPosition(position);

			Item item = (Item) brandAdapter.getItem(position);

			selectBrandText.setText(item.getName());
			selectedBrandId = item.getId();
			brandAdapter.notifyDataSetChanged();
		}
	};

	private View.OnClickListener emptyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	private OnCheckedChangeListener discountCheckListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				discount = 1;
			} else {
				discount = 0;
			}
		}
	};

	private void loadShopCateList() {
		brandListView.setVisibility(View.GONE);
		shopCateListView.setVisibility(View.VISIBLE);
		nameText.setText(R.string.product_shopcate);
		selectBrandText.setText(R.string.product_all_shopcate);

		// Unlike brand mode, no row is preselected here, but selectedCateId already starts empty.
		CategoryItem item = new CategoryItem();
		item.setName(getString(R.string.product_all_shopcate));
		item.setId("");
		shopCateItems.add(item);

		shopCateAdapter = new ShopCateAdapter(this);
		shopCateAdapter.setCategories(shopCateItems);

		shopCateListView.setAdapter(shopCateAdapter);
		shopCateListView.setOnChildClickListener(shopCateChildClickListener);
		shopCateListView.setOnGroupClickListener(shopCateGroupClickListener);

		RequestParams rp = new RequestParams();
		rp.setMethod("getShopCateList");
		rp.setFilter(categoryId);
		JSONObject json = RequestBuilder.build(this, rp);
		requestHelper = new HttpRequest();
		requestHelper.setRequestJson(json);
		requestShopCates();
	}

	private OnChildClickListener shopCateChildClickListener = new OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
				long id) {
			shopCateAdapter.selectChild(groupPosition, childPosition);

			CategoryItem item = (CategoryItem) shopCateAdapter.getChild(groupPosition, childPosition);

			selectBrandText.setText(item.getName());
			selectedCateId = item.getId();
			shopCateAdapter.notifyDataSetChanged();
			// Returning false leaves ExpandableListView's default child-click handling in place.
			return false;
		}
	};

	private OnGroupClickListener shopCateGroupClickListener = new OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			CategoryItem item = (CategoryItem) shopCateAdapter.getGroup(groupPosition);

			// Only a group without children can be selected. A group that has children just
			// expands or collapses, because returning false keeps the default toggle.
			if (item.getItems() == null || item.getItems().size() <= 0) {
				shopCateAdapter.selectGroup(groupPosition);

				selectBrandText.setText(item.getName());
				selectedCateId = item.getId();
				shopCateAdapter.notifyDataSetChanged();
			}
			return false;
		}
	};

	@Override
	protected void onClickTitleRightButton(View v) {
		// Key names differ by mode: brandId in brand mode, cate in category mode. For example,
		// brand "12", prices "10" and "", and a checked discount give
		// {"brandId":"12","minPrice":"10","maxPrice":"","discount":"1"}.
		Intent data = new Intent();
		if (showBrand) {
			data.putExtra("param", "{\"brandId\":\"" + selectedBrandId + "\",\"minPrice\":\""
					+ minPriceEdit.getText().toString() + "\",\"maxPrice\":\"" + maxPriceEdit.getText().toString()
					+ "\",\"discount\":\"" + discount + "\"}");
		} else {
			data.putExtra("param", "{\"cate\":\"" + selectedCateId + "\",\"minPrice\":\""
					+ minPriceEdit.getText().toString() + "\",\"maxPrice\":\"" + maxPriceEdit.getText().toString()
					+ "\",\"discount\":\"" + discount + "\"}");
		}
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void customOnClick(View v) {
		switch (v.getId()) {
		case R.id.txt_select_brand:
			// Flips the flag; it starts false, so the first click hides the visible list.
			if (!brandSelectorOpen) {
				brandSelectorOpen = true;
			} else {
				brandSelectorOpen = false;
			}
			// Open hides both lists. Closed restores only the list that matches the current mode.
			if (brandSelectorOpen) {
				brandListView.setVisibility(View.GONE);
				shopCateListView.setVisibility(View.GONE);
			} else if (showBrand) {
				brandListView.setVisibility(View.VISIBLE);
				shopCateListView.setVisibility(View.GONE);
			} else {
				brandListView.setVisibility(View.GONE);
				shopCateListView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	private void requestBrands() {
		requestHelper.request(1, new JsonCallback() {

			@Override
			public void callBackJson(String json) {
				// A response with no page or no data leaves the list area's visibility unchanged.
				brandResult = new Gson().fromJson(json, GsonResult.class);

				if (brandResult != null && brandResult.getPage() != null
						&& brandResult.getPage().getDatas() != null) {
					List<Item> items = brandResult.getPage().getDatas().getItems();
					if (items != null && items.size() > 0) {
						// Server brands are appended after the "all" row. Position 0 therefore
						// stays "all" and still matches the adapter's selected position.
						brandItems.addAll(items);
						brandAdapter.setItems(brandItems);
						brandAdapter.notifyDataSetChanged();
						listLayout.setVisibility(View.VISIBLE);
					} else {
						// An empty item list hides the whole list area, including the "all" row.
						listLayout.setVisibility(View.GONE);
					}
				}
			}

			// Failures and timeouts do nothing here, so the list keeps only its "all" row.
			@Override
			public void fail(String error) {
			}

			@Override
			public void timeOut(Object object) {
			}
		});
	}

	private void requestShopCates() {
		requestHelper.request(1, new JsonCallback() {

			@Override
			public void callBackJson(String json) {
				cateResult = new Gson().fromJson(json, CategoryGsonResult.class);

				if (cateResult != null && cateResult.getPage() != null && cateResult.getPage().getDatas() != null) {
					// The raw List is added to shopCateItems without a check. The click listeners
					// later cast its groups and children to CategoryItem.
					List items = cateResult.getPage().getDatas().getItems();
					if (items != null && items.size() > 0) {
						listLayout.setVisibility(View.VISIBLE);
						shopCateItems.addAll(items);
						shopCateAdapter.setCategories(shopCateItems);
						shopCateAdapter.notifyDataSetChanged();
					} else {
						listLayout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void fail(String error) {
			}

			@Override
			public void timeOut(Object object) {
			}
		});
	}
}
