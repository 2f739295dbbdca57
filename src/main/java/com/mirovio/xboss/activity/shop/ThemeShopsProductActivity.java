/*
 * Shows a paged list of shop items for the item passed in the intent under "item.key", with a
 * theme header above the list and a share button in the title bar. handlerCreate reads the item,
 * builds the views, then prepares a getActivityShops request and calls loadData for page 1. Each
 * response is parsed with Gson and its items are appended to shopItems, the list the adapter
 * shows. The list's load-more listener calls loadData again for the next page until pageIndex
 * passes pageCount. Every response path ends in showMessage, which hides the progress and toggles
 * the empty view.
 */
package com.mirovio.xboss.activity.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.shop.ShopItemAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.ThemeHeaderView;
import com.mirovio.xboss.component.share.ShareUtil;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.shop.ShopGsonResult;
import com.mirovio.xboss.entity.shop.ShopItem;
import com.mirovio.xboss.entity.shop.ShopPage;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThemeShopsProductActivity extends BaseActivity {
	private CustomListView listView;
	private TextView emptyView;
	private ThemeHeaderView themeHeader;
	private Theme theme;
	private Item item;
	/**
	 * Grows across pages and is the same list handed to the adapter; onDestroy also passes it to
	 * ViewRecycler.
	 */
	private ArrayList<ShopItem> shopItems = new ArrayList<ShopItem>();
	private ShopItemAdapter adapter;
	private RequestParams params = null;
	private JSONObject response = null;
	private HttpRequest httpRequest = null;
	/**
	 * Next page to request, starting at 1; it advances only after a page with items arrives, so a
	 * later loadData after a failure asks for the same page again.
	 */
	private int pageIndex = 1;
	/**
	 * Total pages derived from the server's total size; zero until the first response.
	 */
	private int pageCount = 0;
	private View headerView = null;
	@Override
	public View initContentView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_theme_shop_product, null, false);
		hasBottomMenu = false;
		hasSuspendHome = true;
		return view;
	}

	@Override
	public void handlerCreate() {
		// The item must be read first: initViews uses its name and the request uses its id.
		// Without the extras bundle or this key, a NullPointerException follows here or in
		// initViews.
		item = (Item) getIntent().getExtras().getSerializable("item.key");
		initViews();
		// params and httpRequest are created before loadData, which reuses both for every page.
		params = new RequestParams();
		params.setMethod("getActivityShops");
		params.setPageSize("21");
		params.setItemId(item.getId());
		httpRequest = new HttpRequest();
		showProgress();
		loadData();
	}

	@Override
	protected void customOnClick(View v) {

	}

	private void initViews() {
		setTitle(item.getName());
		setImageRightImageResource(R.drawable.btn_share_selector);
		setImageRightVisibility(View.VISIBLE);
		themeHeader = new ThemeHeaderView(ThemeShopsProductActivity.this);
		emptyView = (TextView) findViewById(R.id.txt_null);
		listView = (CustomListView) findViewById(R.id.lvw_theme);
		int dim4 = (int) getResources().getDimensionPixelSize(R.dimen.dim4);
		listView.setPadding(0, 0, 0, dim4);
		headerView = themeHeader.getView();
		if (headerView!=null) {
			// The header is added only when the header view supplied one, with no data object and
			// not selectable.
			listView.addHeaderView(headerView, null, false);
		}
		adapter = new ShopItemAdapter(this, item.getName());
		// The adapter receives shopItems itself, so rows appended later show after
		// notifyDataSetChanged.
		adapter.setItems(shopItems);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onClickTitleRightImage(View v) {
		NavigationUtils.startActivity(this,ShareUtil.shareTheme(this, item));
	}
	
	private void loadData() {
		// Each call writes the current pageIndex into params and rebuilds the request from them.
		params.setPageIndex(pageIndex);
		response = RequestBuilder.build(ThemeShopsProductActivity.this, params);
		httpRequest.setParams(response);
		httpRequest.send(1, new JsonCallback() {

			@Override
			public void callBackJson(String json) {
				try {
					ShopGsonResult result = new Gson().fromJson(json,
							ShopGsonResult.class);
					if (result != null && result.getPage() != null
							&& result.getPage().getDatas() != null) {
						ShopPage page = result.getPage();
						// For example, a total of 45 with a page size of 21 gives (45 + 20) / 21 =
						// 3 pages.
						int totalSize = page.getDatas().getTotalSize();
						// number of pages, rounded up
						pageCount = (totalSize + (params.getPageSize() - 1))
								/ params.getPageSize();
						// Only the first response with a page sets the theme header; later pages
						// leave it as is.
						if (theme==null) {
							theme = page.getTheme();
							themeHeader.setTheme(theme);
						}
						List<com.mirovio.xboss.entity.shop.ShopItem> items = page
								.getDatas().getItems();
						if (items != null && items.size() > 0) {
							// After the last page pageIndex exceeds pageCount, e.g. 4 > 3 after
							// the third of three pages, and loading more is switched off.
							pageIndex++;
							shopItems.addAll(items);
							adapter.setItems(shopItems);
							adapter.notifyDataSetChanged();
							if (pageIndex > pageCount) {
								listView.setCanLoadMore(false);
							} else {
								// The listener is attached only once more pages are known to
								// exist.
								listView.setOnLoadListener(loadMoreListener);
								listView.setCanLoadMore(true);
							}
						} else {
							// A page with no items ends paging even if pageCount suggests more.
							listView.setCanLoadMore(false);
						}
					}
				} catch (Exception ex) {
					// A parse or view error is printed and the list stays as it was; the update
					// below still runs.
					ex.printStackTrace();
				}
				// With an empty message this only ends the loading states and shows the empty view
				// while nothing has loaded.
				showMessage("");
			}

			@Override
			public void fail(String result) {
				showMessage("");
			}

			@Override
			public void timeOut(Object data) {
				showMessage("");
			}
		});
	}

	private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			loadData();
		}
	};

	/**
	 * Errors from ending the progress or list states are printed rather than thrown, so
	 * showMessage still reaches the empty-view check.
	 */
	private void finishLoading() {
		try {
			ThemeShopsProductActivity.this.dismissProgress();
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-empty message goes to a toast when rows exist, or into the empty view when none do.
	 */
	private void showMessage(String message) {
		finishLoading();
		if (shopItems.size() > 0) {
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.show(ThemeShopsProductActivity.this, message);
			}
			emptyView.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(message)) {
				emptyView.setText(message);
			}
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Recycles the list's views and loaded items before the base class tears the activity
		// down.
		ViewRecycler.recycleShopItems(listView, shopItems);
		super.onDestroy();
	}
}
