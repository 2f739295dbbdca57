/*
 * Shows a paged list of promoted products fetched with the getPopProducts method, with a sort bar
 * above it. Each successful loadProducts call appends the returned page to the items list that the
 * adapter also holds, and advances pageIndex. The list's load-more callback then requests the next
 * page while more pages remain. Sort and filter messages from the sort bar arrive in
 * handleMessage, which resets paging and items before reloading from page 1. Every response path
 * ends in showError. That call stops the progress and refresh indicators, then shows a toast or
 * the empty text depending on whether any items are loaded.
 */
package com.mirovio.xboss.activity.product;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.ProductAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.sort.SortBar;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 商品推广—商品列表界面
 * </p>
 * 
 */
public class PopularizeProductListActivity extends BaseActivity {
	private SortBar sortBar;
	private CustomListView listView;// 商品列表
	private TextView nullText;
	/**
	 * The adapter holds this same list. Sort and filter changes clear it in place.
	 */
	private ArrayList<Item> items = new ArrayList<Item>();// 商品数据
	private RequestParams productParams = null;// 商品请求参数
	private JSONObject requestJson = null;
	private ProductAdapter productAdapter;// 商品适配器
	private HttpRequest httpHelper = null;

	/**
	 * The next page to request. It starts at 1 and advances only after a non-empty page arrives.
	 */
	private int pageIndex = 1;
	/**
	 * Total pages derived from the server's totalSize in the latest response.
	 */
	private int pageCount = 0;
	private LinearLayout sortLayout = null;// 排序布局
	private View sortView = null;

	@Override
	public View initContentView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_popularize_products, null, false);
		this.hasBottomMenu = false;
		return view;
	}

	@Override
	public void handlerCreate() {
		initViews();
		productParams = new RequestParams();
		productParams.setMethod("getPopProducts");
		productParams.setTitle(getString(R.string.popularize_title));
		httpHelper = new HttpRequest();
		showProgress();
		loadProducts();
	}

	private void initViews() {
		setTitle(R.string.popularize_title);
		sortLayout = (LinearLayout) findViewById(R.id.llyt_popularize_sort);
		nullText = (TextView) findViewById(R.id.txt_null);
		listView = (CustomListView) findViewById(R.id.lvw_products);
		// The sort bar posts its sort and filter choices to baseHandler, and they are handled in
		// handleMessage.
		sortBar = new SortBar(this, baseHandler);
		sortView = sortBar.getView();
		sortLayout.addView(sortView);

		// 适配器
		productAdapter = new ProductAdapter(this, getString(R.string.popularize_title));
		productAdapter.setItems(items);
		listView.setAdapter(productAdapter);
	}

	/**
	 * 加载商品数据
	 */
	private void loadProducts() {
		productParams.setPage(pageIndex);
		// The paged builder is used so the page number set just above goes into the request.
		requestJson = RequestBuilder.buildPaged(this, productParams);
		httpHelper.setRequestJson(requestJson);
		httpHelper.request(1, new JsonCallback() {

			@Override
			public void callBackJson(String json) {
				try {
					ProductGsonResult result = new Gson().fromJson(json, ProductGsonResult.class);

					if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
						ProductPage page = result.getPage();
						int totalSize = page.getDatas().getTotalSize();
						// Ceiling division. For example, totalSize 45 with page size 20 gives (45
						// + 19) / 20 = 3 pages.
						pageCount = (totalSize + productParams.getPageSize() - 1) / productParams.getPageSize();
						List<ProductItem> list = page.getDatas().getItems();
						if (list != null && list.size() > 0) {
							// Advancing only after a non-empty page means an empty reply never
							// skips a page number.
							pageIndex++;
							items.addAll(list);
							productAdapter.setItems(items);
							productAdapter.notifyDataSetChanged();

							// Stops loading more once the next index passes the page count or a
							// short page arrives. With 3 pages, after page 3 pageIndex is 4, and 4
							// > 3.
							if (pageIndex > pageCount || list.size() < productParams.getPageSize()) {
								listView.setCanLoadMore(false);
							} else {
								listView.setOnLoadListener(loadMoreListener);
								listView.setCanLoadMore(true);
							}
						} else {
							listView.setCanLoadMore(false);
						}
					}
				} catch (Exception e) {
					// A parse error is printed and otherwise ignored; control still falls through
					// to showError.
					e.printStackTrace();
				}
				// The success path also ends here. The empty message only resets the indicators
				// and toggles the empty text.
				showError("");
			}

			@Override
			public void fail(String error) {
				showError(error);
			}

			@Override
			public void timeOut(Object object) {
				showError("");
			}
		});
	}

	private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			loadProducts();
		}
	};

	/**
	 * 取消加载
	 * 
	 */
	private void finishLoading() {
		try {
			dismissProgress();
			// 上拉刷新控件状态复位
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 错误信息提示
	 * 
	 * @param message
	 *            错误信息
	 */
	private void showError(String message) {
		finishLoading();
		try {
			// 如果已经有数据了，则提示错误信息
			if (items.size() > 0) {
				// When items are already shown, an error appears as a toast and the list stays
				// visible.
				if (!TextUtils.isEmpty(message)) {
					ToastUtil.show(this, message);
				}
				nullText.setVisibility(View.GONE);
			} else {
				// With no items, the message replaces the empty text. An empty message keeps the
				// text it already had.
				if (!TextUtils.isEmpty(message)) {
					nullText.setText(message);// 显示错误信息
				}
				listView.setCanLoadMore(false);
				nullText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		String proStatus = "";
		switch (msg.what) {
		case R.id.handler_type_sort:// 排序
			// Resetting both counters and clearing items makes the next loadProducts start from
			// page 1. setSelection(0) scrolls back to the top.
			pageIndex = 1;
			pageCount = 0;
			listView.setSelection(0);
			items.clear();
			productAdapter.notifyDataSetChanged();
			// msg.obj must be non-null; its string form becomes the sort value sent with the
			// request.
			proStatus = msg.obj.toString();
			productParams.setSort(proStatus);
			showProgress();
			loadProducts();
			break;
		case R.id.handler_type_filter:// 过滤
			pageIndex = 1;
			pageCount = 0;
			listView.setSelection(0);
			items.clear();
			productAdapter.notifyDataSetChanged();
			proStatus = msg.obj.toString();
			// The filter string is stored on the same params object, so it persists across later
			// sort changes.
			productParams.setFilter(proStatus);
			showProgress();
			loadProducts();
			break;
		default:
			break;
		}

		return false;
	}

	@Override
	protected void customOnClick(View v) {

	}

	@Override
	protected void onClickTitleRightImage(View v) {
		NavigationUtils.openUrl((Context) this, "file:///android_asset/shenma_rule.html");
	}

	@Override
	protected void onDestroy() {
		// Releases the list and its items before the superclass teardown.
		ViewRecycler.releaseListView(listView, items);
		super.onDestroy();
	}

}
