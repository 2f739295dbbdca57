/*
 * Builds a pull-to-refresh page with an ad banner above a three-column grid of ExhibitionItem
 * entries, paged 30 at a time through the "getSgintIndex" method. checkUpdate always asks for page
 * 1 and hands the cached, parsed reply to bindHomeData, which replaces the grid contents; loadMore
 * requests currentPage and appends. currentPage is shared state: checkUpdate resets it to 1, a
 * bind sets it to 2, a timeout with data on screen sets it to 2, and each non-empty appended page
 * adds one. When the first page carries no data, or its request fails, the page opens
 * Navigator.openHomeNewTask and finishes.
 */
package com.mirovio.xboss.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.activity.UpdateReceiverBaseActivity;
import com.mirovio.xboss.activity.common.IPActivity;
import com.mirovio.xboss.adapter.home.HomeGridAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.AdvertBanner;
import com.mirovio.xboss.entity.home.ExhibitionItem;
import com.mirovio.xboss.entity.home.HomeData;
import com.mirovio.xboss.entity.home.HomeGsonResult;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.SGGridView;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MallSgintActivity extends UpdateReceiverBaseActivity {
	private static final String TAG = MallSgintActivity.class.getSimpleName();
	private PullToRefreshScrollView pullRefreshScrollView;
	private ScrollView scrollView;
	private Button searchButton;
	private AdvertBanner sgintBanner;
	private FileCache homeCache;
	private SGGridView gridView;
	private HomeGridAdapter gridAdapter;
	private RequestParams request = null;
	private JSONObject indexParams = null;
	private HttpRequest httpClient = null;
	/**
	 * Reassigned to the list from each non-empty first-page reply, then grown in place by
	 * loadMore.
	 */
	private List<ExhibitionItem> exhibitionItems = new ArrayList<ExhibitionItem>();
	private boolean isFirstLoad = true;
	private int currentPage = 1;// 记录最新页码
	private int totalPages = 0;// 总页数
	private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh() {
			if (NetworkChecker.isNetworkAvailable(MallSgintActivity.this, true)) {
				// A top pull reloads page 1 and replaces the grid; any other pull appends the next
				// page.
				if (pullRefreshScrollView.hasPullFromTop()) {
					isFirstLoad = false;
					checkUpdate();
				} else {
					loadMore();
				}
			} else {
				pullRefreshScrollView.onRefreshComplete();
			}
		}
	};

	@Override
	public View initContentView() {
		// 初始化父类布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_home_sgint, null, false);
		this.hasBottomMenu = true;
		this.hasSuspendShopCar = true;
		menu_tag = 1;
		return view;
	}

	@Override
	public void handlerCreate() {
		pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		pullRefreshScrollView.setOnRefreshListener(refreshListener);
		scrollView = pullRefreshScrollView.getRefreshableView();
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layt_home_sgint, null);
		scrollView.addView(contentView);
		gridView = (SGGridView) findViewById(R.id.gvw_sgint);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		// Banner height is two thirds of screen width: a 1080-pixel-wide screen gives 720.
		int height = (int) (getResources().getDisplayMetrics().widthPixels / 1.5);
		sgintBanner = new AdvertBanner(this, height);
		initGrid();
		request = new RequestParams();
		request.setMethod("getSgintIndex");
		// Page size 30 feeds both the request and the page-count calculation in bindHomeData.
		request.setPageSize(30);
		httpClient = new HttpRequest();
		homeCache = new FileCache("home");
		// A cached first page is shown at once; checkUpdate still runs afterwards and replaces it.
		Object obj = homeCache.loadObject(TAG);
		if (obj != null) {
			bindHomeData((HomeGsonResult) obj, false);
		} else {
			showProgress();
		}
		checkUpdate();
	}

	/**
	 * @param gsonResult
	 * @param isNewData
	 *            是否是新加载的数据 false表示从缓存中取到的数据
	 */
	public void bindHomeData(HomeGsonResult gsonResult, boolean isNewData) {
		try {
			if (gsonResult.getState() == 0) {
				HomeData homeData = gsonResult.getResult();
				if (homeData != null) {
					sgintBanner.updateData(homeData.getAdList());
					if (homeData.getDatas() != null) {
						int totalSize = homeData.getDatas().getTotalSize();
						// Ceiling division: 75 items at 30 per page gives (75 + 29) / 30 = 3.
						totalPages = (totalSize + request.getPageSize() - 1)
								/ request.getPageSize();
						List<ExhibitionItem> items = homeData.getDatas()
								.getItems();
						if (items != null && items.size() > 0) {
							// An empty reply keeps the previous list, so cached items stay visible
							// and the fallback below is skipped.
							exhibitionItems = items;
						}
						if (this.exhibitionItems.size() > 0) {
							gridAdapter.setData(this.exhibitionItems);
						} else {
							// With nothing to show, openHomeNewTask runs and this activity
							// finishes. This branch has no return, so currentPage is still set
							// below.
							Navigator.openHomeNewTask(this);
							finish();
						}
					} else {
						Navigator.openHomeNewTask(this);
						finish();
						return;
					}
				} else {
					Navigator.openHomeNewTask(this);
					finish();
					return;
				}
			} else {
				// A non-zero state returns before currentPage is touched, so it keeps the 1 that
				// checkUpdate set.
				ToastUtils2.show(this, gsonResult.getMessage());
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Page 1 is on screen now, so the next loadMore asks for page 2. An exception caught above
		// also reaches this line.
		currentPage = 2;
		scrollView.smoothScrollTo(0, 0);
	}

	public void checkUpdate() {
		currentPage = 1;// 置为第一页
		request.setPage(currentPage);
		indexParams = RequestBuilder.buildPageRequest(this, request);
		httpClient.setParams(indexParams);
		httpClient.send(1, new JsonCallback() {
			@Override
			public void callBackJson(String json) {
				try {
					dismissProgress();
					Gson gson = new Gson();
					HomeGsonResult gsonResult = gson.fromJson(json,
							HomeGsonResult.class);
					if (!isFirstLoad) {
						ToastUtils2.show(MallSgintActivity.this, R.string.refresh_complete);
					}
					// The reply is cached before binding, whatever its state, so handlerCreate
					// shows it on the next start.
					homeCache.saveObject(TAG, gsonResult);
					bindHomeData(gsonResult, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				stopLoading();
			}

			@Override
			public void fail(String message) {
				stopLoading();
				// A failed first-page request leaves this page for openHomeNewTask, even when
				// items were already shown.
				Navigator.openHomeNewTask(MallSgintActivity.this);
				finish();
			}

			@Override
			public void timeOut(Object obj) {
				// A timeout keeps whatever is shown. With items present, paging resumes at page 2
				// rather than the page 1 that checkUpdate set.
				if (exhibitionItems.size() > 0) {
					currentPage = 2;// 已有数据时下次从第二页加载
				}
				ToastUtils2.show(MallSgintActivity.this, R.string.msg_network_error);
				stopLoading();
			}
		});
	}

	@Override
	protected void customOnClick(View v) {
		switch (v.getId()) {
			case R.id.btn_search:
				Navigator.openSearchDefault(MallSgintActivity.this);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("mirovio.newmessage");
		registerReceiver(newChatMessageReceiver, intentFilter);
		super.onResume();
		if (sgintBanner != null) {
			sgintBanner.startAutoScroll();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(newChatMessageReceiver);
		super.onPause();
		if (sgintBanner != null) {
			sgintBanner.stopAutoScroll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sgintBanner != null) {
			sgintBanner.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStackManager.getInstance().exitApp(this);
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 更改运行环境时跳转到此方法进行切换
	 */
	public void updateIP(View v) {
		Intent intent = new Intent();
		intent.setClass(this, IPActivity.class);
		startActivity(intent);
	}

	/**
	 * 切换至分类跳转
	 * 
	 * @param view
	 */
	public void toCategory(View view) {
		Navigator.openCategoryTab(MallSgintActivity.this);
	}

	/**
	 * 初始化GridView
	 */
	private void initGrid() {
		int verticalSpacing = getResources().getDimensionPixelSize(
				R.dimen.dim3);
		gridView.setVerticalSpacing(verticalSpacing);
		gridView.setHorizontalSpacing(verticalSpacing);
		int columns = 3;
		gridView.setNumColumns(columns);
		gridAdapter = new HomeGridAdapter(this, columns);
		// The cast picks the setData overload taking Object; the list is still empty at this
		// point.
		gridAdapter.setData((Object) exhibitionItems);
		gridView.setAdapter(gridAdapter);
	}

	public void loadMore() {
		request.setPage(currentPage);
		indexParams = RequestBuilder.buildPageRequest(this, request);
		httpClient.setParams(indexParams);
		httpClient.send(1, new JsonCallback() {
			@Override
			public void callBackJson(String json) {
				try {
					Gson gson = new Gson();
					HomeGsonResult gsonResult = gson.fromJson(json,
							HomeGsonResult.class);
					HomeData homeData = gsonResult.getResult();
					if (homeData != null) {
						if (homeData.getDatas() != null) {
							List<ExhibitionItem> items = homeData.getDatas()
									.getItems();
							if (items != null && items.size() > 0) {
								// Advanced only when items arrive, so an empty or failed page is
								// requested again on the next pull.
								currentPage++;
								exhibitionItems.addAll(items);
								gridAdapter.setData(exhibitionItems);
							} else {
								ToastUtils2.show(MallSgintActivity.this,
										R.string.data_null);
							}
						} else {
							ToastUtils2.show(MallSgintActivity.this,
									R.string.data_null);
						}
					} else {
						ToastUtils2.show(MallSgintActivity.this, R.string.data_null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				stopLoading();
			}

			@Override
			public void fail(String message) {
				stopLoading();
				ToastUtils2.show(MallSgintActivity.this, message);
			}

			@Override
			public void timeOut(Object obj) {
				stopLoading();
				ToastUtils2.showNetworkError(MallSgintActivity.this);
			}
		});
	}

	/**
	 * 停止刷新
	 */
	private void stopLoading() {
		// Called on every reply path, so the dialog and the pull indicator never stay up.
		dismissProgress();
		pullRefreshScrollView.onRefreshComplete();
	}
}
