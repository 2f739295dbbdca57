/*
 * Shows a themed activity's products in a two-column grid inside a PageGridView, requesting
 * "getActivityProducts" for the Item from the intent and appending each page as the user reaches
 * the end. The first response that carries a theme fills the ThemeHeaderView above the grid. A
 * loading flag, set in loadProducts and cleared in finishLoading, keeps the load-more callback
 * from starting a second request while one is pending. The title image button shares the item.
 */
package com.mirovio.xboss.activity.product;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.adapter.product.ProductAdapter2;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.ThemeHeaderView;
import com.mirovio.xboss.component.share.ShareUtil;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 活动商品列表
 */
public class ThemeProductListActivity extends BaseActivity {

	private PageGridView pageGridView;
	private GridView gridView;
	/**
	 * Declared as the base adapter type; setupAdapter fills it with a ProductAdapter2.
	 */
	private BaseItemAdapter adapter;
	private TextView emptyText = null;
	private ArrayList<ProductItem> productItems = new ArrayList<ProductItem>();
	private RequestParams requestParams = null;
	private JSONObject responseJson = null;
	private HttpRequest jsonRequest = null;
	/**
	 * 1-based index of the next page to request; advances only when a response contains items.
	 */
	private int pageIndex = 1;
	private int pageCount = 0;
	private Item item;
	private Theme theme;

	// 头部VIEW组件
	private ThemeHeaderView headerComponent;
	/**
	 * Cleared only in finishLoading, which every callback path reaches through showLoadResult.
	 */
	private boolean loading = false; // 数据载入中

	@Override
	public View initContentView() {
		// handlerCreate uses item without a null check, so the launching intent must carry an Item
		// under "item.key".
		item = (Item) getIntent().getExtras().getSerializable(
				"item.key");
		View v = LayoutInflater.from(this).inflate(
				R.layout.activity_productlist_theme, null, false);

		hasBottomMenu = false;
		hasSuspendHome = true;
		return v;
	}

	@Override
	public void handlerCreate() {
		requestParams = new RequestParams();
		requestParams.setMethod("getActivityProducts");
		requestParams.setId(item.getId());
		requestParams.setName(item.getName());

		jsonRequest = new HttpRequest();
		// initViews must run first because setupAdapter uses gridView, which initViews takes from
		// pageGridView.
		initViews();
		setupAdapter();
		showProgress();
		loadProducts();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		if (!TextUtils.isEmpty(item.getName())) {
			setTitle(item.getName());
		} else {
			setTitle(R.string.productlist_title);
		}

		setImageRightImageResource(R.drawable.btn_share_selector);
		setImageRightVisibility(View.VISIBLE);

		pageGridView = (PageGridView) findViewById(R.id.pull_refresh_gridview);
		// The listener is attached up front; setCanLoadMore in loadProducts decides whether it can
		// fire.
		pageGridView.setOnLoadListener(loadMoreListener);
		gridView = pageGridView.getGridView();

		emptyText = (TextView) findViewById(R.id.txt_null);

		// 头部
		headerComponent = new ThemeHeaderView(this);
		pageGridView.addTopView(headerComponent.getView());
	}

	/**
	 * 请求商品列表
	 */
	private void loadProducts() {
		loading = true;
		requestParams.setPage(pageIndex);
		responseJson = RequestBuilder.buildJson(this,
				requestParams);
		jsonRequest.setParams(responseJson);
		jsonRequest.send(1, new JsonCallback() {
			@Override
			public void callBackJson(String result) {
				try {
					ProductGsonResult gsonResult = new Gson().fromJson(
							result, ProductGsonResult.class);
					if (gsonResult != null && gsonResult.getPage() != null
							&& gsonResult.getPage().getDatas() != null) {
						ProductPage page = gsonResult.getPage();
						int total = page.getDatas().getTotalSize();
						// Ceiling division: total 41 with page size 20 gives (41 + 19) / 20 = 3
						// pages.
						pageCount = (total + requestParams.getPageSize() - 1)
								/ requestParams.getPageSize();
						// tag.设置头部(只在第一页执行)
						if (theme == null) {
							// If the page carries no theme, theme stays null and the next response
							// tries again.
							theme = page.getTheme();
							headerComponent.setTheme(theme);
						}
						// tag.商品列表
						List<ProductItem> resultList = page.getDatas()
								.getItems();
						if (resultList != null && resultList.size() > 0) {
							pageIndex++;
							productItems.addAll(resultList);
							adapter.setItems(productItems);
							adapter.notifyDataSetChanged();

							// pageIndex already names the next page, so after page 3 of 3 it is 4
							// and loading more stops.
							if (pageIndex > pageCount) {
								pageGridView.setCanLoadMore(false);
							} else {
								pageGridView.setCanLoadMore(true);
							}
						} else {
							pageGridView.setCanLoadMore(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				showLoadResult("");
			}

			@Override
			public void fail(String error) {
				// Only the failure path passes its message on: a toast when items exist, otherwise
				// the empty text.
				showLoadResult(error);
			}

			@Override
			public void timeOut(Object result) {
				showLoadResult("");
			}
		});
	}

	/**
	 * 加载完成，收起Progress
	 */
	private void finishLoading() {
		loading = false;
		dismissProgress();
		pageGridView.onLoadMoreComplete();
	}

	/**
	 * 显示加载结果
	 * 
	 * @param errorMsg
	 *            错误信息。
	 */
	private void showLoadResult(String errorMsg) {
		// 加载完成关闭ProgressDialog
		finishLoading();
		// 显示结果
		if (productItems.size() > 0) {
			if (!TextUtils.isEmpty(errorMsg)) {
				ToastUtil.show(this, errorMsg);
			}
			emptyText.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(errorMsg)) {
				emptyText.setText(errorMsg);
			}
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 载入更多监听器(下拉到底部的事件）
	 */
	PageGridView.OnLoadMoreListener loadMoreListener = new PageGridView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			// Drops the event while a request is pending, so the same page is not requested twice.
			if (!loading) {
				loadProducts();
			}
		}
	};

	/**
	 * 适配器
	 */
	private void setupAdapter() {
		// 设置间距
		int spacing = getResources()
				.getDimensionPixelSize(R.dimen.listview_spacing);
		gridView.setVerticalSpacing(spacing);
		gridView.setHorizontalSpacing(spacing);
		gridView.setNumColumns(2);
		gridView.setPadding(spacing, spacing, spacing, spacing);// 设置四周边框

		// Passes the same true value that ProductListActivity passes in its grid mode, matching
		// the two columns set above.
		adapter = new ProductAdapter2(this, true, item.getName());
		adapter.setItems(productItems);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onClickTitleRightImage(View v) {
		// 分享
		NavigationUtils.openShare(this,
				ShareUtil.shareTheme(ThemeProductListActivity.this, item));
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy while gridView and productItems are still set.
		ViewRecycler.recycleGridView(gridView, productItems);
		super.onDestroy();
	}

	@Override
	protected void customOnClick(View v) {
	}
}
