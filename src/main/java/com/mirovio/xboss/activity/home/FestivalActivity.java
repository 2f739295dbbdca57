/*
 * Shows a paged list of Item entries fetched with the "getActivitys" method. Before the network
 * answers, it fills the list from a DataCache snapshot keyed by TAG. loadPage sends currentPage;
 * each non-empty reply advances the page, appends to the shared items list the adapter draws,
 * re-caches that whole list, and turns load-more on or off by comparing currentPage with
 * totalPages. Pull-to-refresh resets the page state and empties the list before asking for page 1
 * again. Every reply path ends in showMessage, which stops the indicators and toggles the
 * empty-state text.
 */
package com.mirovio.xboss.activity.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.home.HomeListAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.utils.cache.DataCache;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FestivalActivity extends BaseActivity {
	private static final String TAG = FestivalActivity.class.getSimpleName();
	private CustomListView listView;
	private TextView emptyText;
	private HomeListAdapter adapter;
	private DataCache listCache;
	
	private View contentView;
	/**
	 * Backing list shared with the adapter by reference; it is cleared, appended and cached in
	 * place, never reassigned.
	 */
	private ArrayList<Item> items = new ArrayList<Item>();
	private RequestParams pageRequest = null;
	private JSONObject requestParams = null;
	private HttpRequest httpClient = null;
	private int currentPage = 1;// 记录最新页码
	private int totalPages = 0;// 总页数
	/**
	 * Set when the list was filled from the cache, so the first non-empty network page replaces
	 * those rows instead of being appended after them.
	 */
	private boolean isFirstLoad = false;
	private CustomListView.OnRefreshListener refreshListener = new CustomListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			if (NetworkChecker.isNetworkAvailable(FestivalActivity.this, true)) {
				currentPage = 1;
				// 重置总页数
				totalPages = 0;
				// The list is emptied and the adapter notified before the request, so page 1 is
				// not appended after stale rows.
				items.clear();
				adapter.notifyDataSetChanged();
				emptyText.setVisibility(View.GONE);
				loadPage();
			} else {
				stopLoading();
			}
		}
	};

	private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			loadPage();
		}
	};

	@Override
	public View initContentView() {
		this.hasSuspendShopCar = true;
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_theme, null, false);
		return contentView;
	}

	@Override
	public void handlerCreate() {
		setTitle(R.string.shgj_title);
		initViews();
		listCache = new DataCache("temp");
		// The stored object is the whole items list saved after each successful page; the cast is
		// unchecked.
		Object object = listCache.get(TAG);
		if (object != null) {
			addItems((List<Item>) object);
			isFirstLoad = true;
		} else {
			showProgress();
		}
		pageRequest = new RequestParams();
		pageRequest.setMethod("getActivitys");
		httpClient = new HttpRequest();
		if (NetworkChecker.isNetworkAvailable(this, true)) {
			loadPage();
		} else {
			// Without a network any cached rows stay, and the empty text appears only when nothing
			// came from the cache.
			showMessage("");
		}
	}

	/**
	 * 初始化views
	 */
	private void initViews() {
		emptyText = (TextView) findViewById(R.id.txt_null);
		listView = (CustomListView) findViewById(R.id.lvw_theme);
		listView.setOnRefreshListener(refreshListener);
		adapter = new HomeListAdapter(this, true);
		adapter.setItems(items);
		listView.setAdapter(adapter);
	}

	/**
	 * 批量添加items
	 * 
	 * @param list
	 */
	public void addItems(List<Item> list) {
		items.addAll(list);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 下一页
	 */
	private void loadPage() {
		pageRequest.setPage(currentPage);
		requestParams = RequestBuilder.buildPageRequest(this, pageRequest);
		httpClient.setParams(requestParams);
		httpClient.send(1, new JsonCallback() {
			@Override
			public void callBackJson(String json) {
				try {
					Gson gson = new Gson();
					GsonResult gsonResult = gson.fromJson(json, GsonResult.class);
					if (gsonResult != null && gsonResult.getPage() != null) {
						if (gsonResult.getPage().getDatas() != null) {
							Page page = gsonResult.getPage();
							int totalCount = page.getDatas().getTotalSize();
							// Ceiling division: with 25 results and a page size of 10, (25 + 9) /
							// 10 gives 3 pages.
							totalPages = (totalCount + pageRequest.getPageSize() - 1) / pageRequest.getPageSize();
							List<Item> items = page.getDatas().getItems();
							if (items != null && items.size() > 0) {
								if (isFirstLoad) {
									// 清楚缓存数据。
									// 会有第一次加载缓存显示的情况。
									FestivalActivity.this.items.clear();
									isFirstLoad = false;
								}
								// Advanced only after a non-empty page, so an empty or failed
								// reply leaves the same page to be requested next time.
								currentPage++;
								addItems(items);
								listCache.put(TAG, FestivalActivity.this.items);
								// After page 3 of 3 succeeds, currentPage is 4, which exceeds
								// totalPages and ends load-more. The load-more listener is
								// attached only once a further page exists.
								if (currentPage > totalPages) {
									listView.setCanLoadMore(false);
								} else {
									listView.setOnLoadListener(loadMoreListener);
									listView.setCanLoadMore(true);
								}
							} else {
								listView.setCanLoadMore(false);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after success and after a caught parse error alike, so the indicators
				// always stop.
				showMessage("");
			}

			@Override
			public void fail(String message) {
				showMessage("");
			}

			@Override
			public void timeOut(Object obj) {
				showMessage("");
			}
		});
	}

	@Override
	protected void customOnClick(View v) {

	}

	/**
	 * 停止刷新
	 */
	private void stopLoading() {
		try {
			dismissProgress();
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示数据为空的提示信息
	 * 
	 * @param message
	 */
	private void showMessage(String message) {
		stopLoading();
		if (items.size() > 0) {
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.show(this, message);
			}
			emptyText.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(message)) {
				emptyText.setText(message);
			}
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		ViewRecycler.release(listView, items);
		super.onDestroy();
	}
}
