/*
 * Home screen activity that shows the cached home index right away (or a progress indicator when
 * none is cached) and then requests a fresh "getBossIndex" page. Each successful response is saved
 * to the file cache and passed to renderIndex. renderIndex fills the ad banner, product grid and
 * auto-scrolling category list on page 1, and whenever the result is valid it passes that page's
 * goods to HomeGoodsComponent. Pulling from the top resets pageIndex to 1, and pulling from the
 * bottom advances it. A failed or timed-out request steps pageIndex back, so pageIndex is state
 * shared by the refresh listener, checkUpdate and renderIndex.
 */
package com.mirovio.xboss.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.activity.UpdateReceiverBaseActivity;
import com.mirovio.xboss.activity.common.IPActivity;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.adapter.home.CategoryScroller;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.AdvertBanner;
import com.mirovio.xboss.component.home.ProductGridAdapter;
import com.mirovio.xboss.component.home.HomeGoodsComponent;
import com.mirovio.xboss.entity.home.CategoryItem;
import com.mirovio.xboss.entity.home.IndexData;
import com.mirovio.xboss.entity.home.IndexGsonResult;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshScrollView;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class XbossMainActivity extends UpdateReceiverBaseActivity {

	/**
	 * Besides naming the class, TAG is the key under which the last index response is saved to and
	 * loaded from the "home" file cache.
	 */
	private static final String TAG = XbossMainActivity.class.getSimpleName();
	private PullToRefreshScrollView refreshScrollView;
	private ScrollView scrollView;
	private Button searchButton;

	private AdvertBanner adBanner;
	private FileCache dataCache;
	private ProductGridAdapter productGrid;
	private HomeGoodsComponent productLoader;

	private ListView orderListView;

	private View applyTopLine;
	private View applyBottomLine;
	private LinearLayout applyLayout;

	private View orderTopLine;
	private View orderBottomLine;
	private LinearLayout orderLayout;

	private ImageButton logoButton;

	private RequestParams requestParams = null;
	private JSONObject response = null;
	private HttpRequest httpRequest = null;

	/**
	 * Stays true for the request started in handlerCreate, so that load shows no "refresh
	 * complete" toast; the first pull-to-refresh sets it to false.
	 */
	private boolean isInitialLoad = true;

	private Timer scrollTimer = new Timer();
	private CategoryScroller scrollTask = null;

	/**
	 * One-based page number sent with every request; renderIndex treats page 1 as a full reset of
	 * the banner, grid and category sections.
	 */
	int pageIndex = 1;

	int pageSize = 6;

	protected boolean showLoading = true;

	@Override
	public View initContentView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_home,
				null, false);
		hasBottomMenu = true;
		hasSuspendShopCar = true;
		menu_tag = 1;
		return view;
	}

	private int accentColor = 0xffdf3031;
	private int whiteColor = 0xffffffff;

	@SuppressLint("NewApi")
	@Override
	public void handlerCreate() {

		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

		logoButton = (ImageButton) findViewById(R.id.imgv_logo);
		logoButton.setImageResource(R.drawable.ic_logo);
		logoButton.setClickable(false);

		refreshScrollView.setOnRefreshListener(refreshListener);
		scrollView = refreshScrollView.getRefreshableView();

		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layt_xboss_home, null);

		applyTopLine = contentView.findViewById(R.id.ll_apply_line_top);
		applyBottomLine = contentView.findViewById(R.id.ll_apply_line_bottom);
		applyLayout = (LinearLayout) contentView.findViewById(R.id.ll_apply);

		orderTopLine = contentView.findViewById(R.id.ll_order_line_top);
		orderBottomLine = contentView.findViewById(R.id.ll_order_line_bottom);
		orderLayout = (LinearLayout) contentView.findViewById(R.id.ll_order);

		scrollView.addView(contentView);

		orderListView = (ListView) findViewById(R.id.sgl_order);

		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		float dmw = this.getResources().getDisplayMetrics().widthPixels;
		// The banner gets the screen width divided by 2.5, truncated to an int; for example, 1080
		// px gives 432.
		int aw = (int) (dmw / 2.5);
		adBanner = new AdvertBanner(this, aw);

		productGrid = new ProductGridAdapter(this);

		productLoader = new HomeGoodsComponent(this, refreshHandler);

		// Show the cached index first, if any, while fresh data loads
		dataCache = new FileCache("home");
		// The cached object is cast to IndexGsonResult and rendered without a request, then
		// replaced by the fresh response that checkUpdate fetches below.
		Object result = dataCache.loadObject(TAG);
		if (result != null) {
			renderIndex((IndexGsonResult) result, false);
		} else {
			showProgress();
		}

		checkUpdate();
	}

	/**
	 * A state of 0 means success, and any other state only shows the server message. Exceptions
	 * are caught and printed, so a bad response can leave some sections updated and others
	 * unchanged. On page 1 the view still scrolls to the top.
	 */
	public void renderIndex(IndexGsonResult gsonResult, boolean updateDB) {
		try {
			if (gsonResult.getState() == 0) {
				IndexData resultData = gsonResult.getResult();
				if (resultData != null) {
					if (pageIndex == 1) {
						adBanner.updateData(resultData.getAdList());

						if (resultData.getProducts() != null
								&& resultData.getProducts().getItems() != null
								&& resultData.getProducts().getItems().size() > 0) {
							applyTopLine.setVisibility(View.VISIBLE);
							applyBottomLine.setVisibility(View.VISIBLE);
							applyLayout.setVisibility(View.VISIBLE);
							findViewById(R.id.gvw_lm).setVisibility(
									View.VISIBLE);

							productGrid.setItems(resultData.getProducts().getItems());

						} else {
							applyTopLine.setVisibility(View.GONE);
							applyBottomLine.setVisibility(View.GONE);
							applyLayout.setVisibility(View.GONE);
							findViewById(R.id.gvw_lm).setVisibility(View.GONE);
						}

						List<CategoryItem> categoryItems;
						if (resultData.getCategorys() != null
								&& (categoryItems = resultData.getCategorys()
										.getItems()) != null
								&& categoryItems.size() > 0) {
							orderTopLine.setVisibility(View.VISIBLE);
							orderBottomLine.setVisibility(View.VISIBLE);
							orderLayout.setVisibility(View.VISIBLE);
							orderListView.setVisibility(View.VISIBLE);
							// A TimerTask instance cannot be scheduled a second time, so the old
							// scroller is cancelled and a new one is built for each page-1 render;
							// this keeps one task driving the list.
							if (scrollTask != null) {
								try {
									scrollTask.cancel();
									scrollTask = null;
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
							// Auto-scrolls the category list
							scrollTask = new CategoryScroller(this,
									orderListView, categoryItems);
							// The first run comes after 1000 ms, then one run every 40 ms, which
							// is 25 times a second.
							scrollTimer.schedule(scrollTask, 1000, 40);

						} else {
							orderTopLine.setVisibility(View.GONE);
							orderBottomLine.setVisibility(View.GONE);
							orderLayout.setVisibility(View.GONE);
							orderListView.setVisibility(View.GONE);
						}
					}

					// getDatas() is not null-checked, so a missing goods block throws here and is
					// swallowed by the outer catch after the page-1 sections were already updated.
					productLoader.appendGoods(resultData.getDatas().getItems(), pageIndex);
				}
			} else {
				ToastUtils2.showMessage(this, gsonResult.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only page 1 jumps back to the top; for later pages the position is kept so the appended
		// goods appear below what the user was viewing.
		if (pageIndex == 1) {
			scrollView.smoothScrollTo(0, 0);
		}
	}

	/**
	 * Reads pageIndex and pageSize at call time, so callers must set pageIndex before calling it.
	 */
	public void checkUpdate() {
		requestParams = new RequestParams();
		requestParams.setMethod("getBossIndex");
		requestParams.setPageIndex(pageIndex);
		requestParams.setPageSize(pageSize);

		response = RequestBuilder.buildRequest(this, requestParams);
		httpRequest = new HttpRequest();
		httpRequest.setRequestJson(response);

		httpRequest.send(1, new JsonCallback() {

			@Override
			public void callBackJson(String result) {
				try {
					// The progress indicator is dismissed before parsing, so it closes even when
					// parsing or rendering throws.
					dismissProgress();

					IndexGsonResult gsonResult = new Gson().fromJson(result,
							IndexGsonResult.class);

					if (!isInitialLoad) {
						ToastUtils2.showMessageRes(XbossMainActivity.this,
								R.string.refresh_complete);
					}
					refreshScrollView.onRefreshComplete();

					// The response is cached before its state is checked, so an error response
					// with a nonzero state also replaces the cached index.
					dataCache.saveObject(TAG, gsonResult);
					renderIndex(gsonResult, true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(String failReson) {
				dismissProgress();
				// Undoes the increment made by a bottom pull, so the next pull asks for the same
				// page again; for example, 3 becomes 2. Page 1 is never lowered.
				if (pageIndex > 1) {
					pageIndex--;
				}
				refreshScrollView.onRefreshComplete();
			}

			@Override
			public void timeOut(Object object) {
				dismissProgress();
				// Same rollback as on failure, so a timed-out page is requested again on the next
				// pull.
				if (pageIndex > 1) {
					pageIndex--;
				}
				refreshScrollView.onRefreshComplete();
			}
		});
	}

	private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Without a network no request is made, and only the pull indicator is closed.
			if (NetworkChecker.isNetworkAvailable(XbossMainActivity.this, true)) {
				// A top pull reloads from page 1, which makes renderIndex rebuild the header
				// sections and restart the category scroller.
				if (refreshScrollView.hasPullFromTop()) {
					isInitialLoad = false;
					pageIndex = 1;
					checkUpdate();
				} else {
					// pageIndex is raised before the request and is lowered again when the request
					// fails or times out.
					pageIndex++;
					checkUpdate();
				}
			} else {
				refreshScrollView.onRefreshComplete();
			}
		}
	};

	/**
	 * Lets HomeGoodsComponent end the pull indicator; returning false lets the Handler process the
	 * message as well.
	 */
	private Handler refreshHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			refreshScrollView.onRefreshComplete();
			return false;
		}
	});

	@Override
	protected void customOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			Navigator.openSearchDefault(this);
			break;
		}
	}

	@Override
	protected void onResume() {
		// Listen for new chat message broadcasts
		IntentFilter intentFilter = new IntentFilter();
		// The receiver is registered here and unregistered in onPause, so each resume and pause
		// pair stays balanced.
		intentFilter.addAction("mirovio.newmessage");
		registerReceiver(newChatMessageReceiver, intentFilter);
		super.onResume();

		if (adBanner != null)
			adBanner.startAutoScroll();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(newChatMessageReceiver);
		super.onPause();

		if (adBanner != null)
			adBanner.stopAutoScroll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the Timer also stops any scheduled CategoryScroller; the Timer cannot accept
		// new tasks after this.
		scrollTimer.cancel();
		if (adBanner != null)
			adBanner.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnval = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key asks ActivityStackManager to exit the app and returns false, so the
			// event is not reported as consumed.
			ActivityStackManager.getInstance().exitApp(this);
			returnval = false;
			break;
		default:
			// Every other key goes to the default handling.
			returnval = super.onKeyDown(keyCode, event);
			break;
		}
		return returnval;
	}

	/**
	 * Opens the IP settings screen.
	 */
	public void updateIP(View view) {
		// An explicit intent that starts IPActivity directly.
		Intent intent = new Intent();
		intent.setClass(this, IPActivity.class);
		startActivity(intent);
	}

	public void toCategory(View view) {
		Navigator.openCategoryTab(this);
	}

}
