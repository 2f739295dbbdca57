/*
 * Shows the user's favorite products or shops in one list, switched by two tabs and filled page by
 * page over HTTP as the user scrolls. loadData builds the request parameters for the next page and
 * requestPage sends them; the reply is appended to the shared items list or, when nothing usable
 * comes back, the empty view replaces the list. A tab click clears items, installs a new adapter
 * for the new type and reloads from page one. The delete button opens a clear popup, and the
 * resulting handler message empties the screen.
 */
package com.mirovio.xboss.activity.mine;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.favorite.FavoriteAdapter;
import com.mirovio.xboss.listener.ScrollLoadListener;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.ClearHistoryPopup;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.favorite.FavoriteGsonResult;
import com.mirovio.xboss.entity.favorite.FavoriteItem;
import com.mirovio.xboss.entity.favorite.FavoritePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品和专卖店收藏
 */
public class FavoriteActivity extends BaseActivity {
	/**
	 * Set in initContentView and used later by initViews and requestPage.
	 */
	private Context context;
	private HttpRequest requester;
	/**
	 * Items from the most recent reply only; the running list is kept in items.
	 */
	private List<FavoriteItem> favoriteItems = null;
	private ListView listView = null;
	private RequestParams params = null;
	private JSONObject requestJson = null;
	/**
	 * Pages appended so far; the next request asks for loadedPages + 1.
	 */
	private int loadedPages = 0;
	/**
	 * Page count derived from the last reply's total size, checked before loading more.
	 */
	private int totalPages = 0;
	/**
	 * Running list across pages, handed to the adapter with setItems.
	 */
	private ArrayList<Item> items = new ArrayList<Item>();
	// 分页查询 用于底部加载其他商品时的加载布局
	private View footerView;

	// 当前选中的tab对应的商品类型
	private int favType = ApiConstants.FAVORITE_PRODUCT;
	private RelativeLayout productTab, shopTab;
	private FavoriteAdapter adapter;
	private TextView emptyView;
	/**
	 * True from sending a request until its current reply arrives, so scrolling cannot start a
	 * second load.
	 */
	private boolean loading = false;

	@Override
	public View initContentView() {
		this.context = this;
		requester = new HttpRequest();

		return LayoutInflater.from(this).inflate(R.layout.activity_favorite, null, false);
	}

	@Override
	public void handlerCreate() {
		initTitleBar();
		initViews();
		loadData();
	}

	/**
	 * 初始化标题栏
	 */
	protected void initTitleBar() {
		setImageRightImageResource(R.drawable.btn_del_selector);
		setImageRightVisibility(View.VISIBLE);
		setTitle(R.string.fav_title);
		setShopCarNum(0);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_search_result);
		listView.setOnScrollListener(new ScrollLoadListener(loadMoreCallback));
		productTab = (RelativeLayout) findViewById(R.id.rl_product);
		productTab.setOnClickListener(this);
		shopTab = (RelativeLayout) findViewById(R.id.rl_shop);
		shopTab.setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.txt_null);

		adapter = new FavoriteAdapter(context, favType, true);
		footerView = LayoutInflater.from(this).inflate(R.layout.include_list_page_loading, null);
		// The footer is added before setAdapter, which older Android ListView versions require.
		listView.addFooterView(footerView);

		adapter.setItems(items);
		listView.setAdapter(adapter);

		// With favType at its initial product value, this highlights the product tab.
		updateTabs();
	}

	/**
	 * 更新顶部按钮的背景色
	 */
	private void updateTabs() {
		// Re-enables the delete button that showEmpty may have disabled.
		getImageViewRight().setClickable(true);
		setImageRightImageResource(R.drawable.btn_del_selector);
		if (favType == ApiConstants.FAVORITE_SHOP) {
			productTab.setBackgroundResource(R.color.transparent);
			shopTab.setBackgroundResource(R.drawable.bg_tabhost_red);
		} else {
			productTab.setBackgroundResource(R.drawable.bg_tabhost_red);
			shopTab.setBackgroundResource(R.color.transparent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 加载请求的信息，查询最新的收藏数据
	 */
	private void loadData() {
		showProgress();
		params = new RequestParams();
		params.setMethod("getFavoriten");
		params.setType(String.valueOf(favType));
		// Pages are 1-based, so after two loaded pages this asks for page 3.
		params.setPage(loadedPages + 1);
		requestPage(favType);
	}

	private void requestPage(final int favType) {
		loading = true;
		// Captured so the callback can tell whether a newer loadData has since replaced params.
		final RequestParams sentParams = params;
		// A fresh requester per request: HttpRequest delivers to its latest callback, so a shared
		// one would hand the old tab's reply to the new tab's callback.
		requester = new HttpRequest();
		requestJson = ParamsBuilder.buildListParams(context, params);
		requester.setRequestJson(requestJson);
		requester.request(1, new JsonCallback() {

			@Override
			public void callBackJson(String json) {
				// A newer request, such as one from a tab switch, has replaced params, so this
				// reply belongs to an old request and is dropped without touching the list.
				if (sentParams != params) {
					return;
				}
				dismissProgress();
				loading = false;
				try {
					FavoriteGsonResult gsonResult = new Gson().fromJson(json,
							FavoriteGsonResult.class);
					if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
						FavoritePage productPage = gsonResult.getPage();
						int totalSize = productPage.getDatas().getTotalSize();
						// Ceiling division: a total of 25 with a page size of 10 gives (25 + 9) /
						// 10 = 3 pages, and a total of 0 gives 0.
						totalPages = (totalSize + params.getPageSize() - 1) / params.getPageSize();
						favoriteItems = productPage.getDatas().getItems();
						if (favoriteItems != null && favoriteItems.size() > 0) {
							// Counted only when the page had items, so an empty reply does not
							// move the page cursor.
							loadedPages++;
							items.addAll(favoriteItems);
							adapter.setItems(items);
							adapter.notifyDataSetChanged();
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
						} else {
							showEmpty();
						}
					} else {
						showEmpty();
					}

				} catch (Exception e) {
					// A parse failure ends in the same empty state as a failed request.
					e.printStackTrace();
					showEmpty();
				}
			}

			@Override
			public void timeOut(Object arg0) {
				showEmpty();
			}

			@Override
			public void fail(String msg) {
				showEmpty();
			}
		});
	}
	
	private void showEmpty(){
		dismissProgress();
		// With nothing shown, the delete button is disabled and its plain drawable is set.
		getImageViewRight().setClickable(false);
		setImageRightImageResource(R.drawable.btn_del);
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * 顶部按钮的点击事件
	 */
	@Override
	protected void customOnClick(View view) {
		switch (view.getId()) {
		case R.id.rl_product:
			// Resetting loadedPages and replacing params through loadData makes any reply still
			// pending for the other tab fail the check in the callback. A new adapter is built
			// because the favorite type is passed to its constructor.
			favType = ApiConstants.FAVORITE_PRODUCT;
			updateTabs();
			items.clear();
			adapter = new FavoriteAdapter(context, favType, true);
			adapter.setItems(items);
			listView.setAdapter(adapter);
			loadedPages = 0;
			loadData();
			break;
		case R.id.rl_shop:
			favType = ApiConstants.FAVORITE_SHOP;
			updateTabs();
			items.clear();
			adapter = new FavoriteAdapter(context, favType, true);
			adapter.setItems(items);
			listView.setAdapter(adapter);
			loadedPages = 0;
			loadData();
			break;
		}
	}

	/**
	 * 滚动加载更多的回调接口
	 */
	ScrollLoadListener.LoadMoreCallback loadMoreCallback = new ScrollLoadListener.LoadMoreCallback() {

		@Override
		public void execute() {
			// For example, with loadedPages 3 and totalPages 3, no request is sent and the footer
			// is removed instead.
			if (loadedPages < totalPages && !loading) {
				footerView.setVisibility(View.VISIBLE);
				loadData();
			} else {
				listView.removeFooterView(footerView);
			}
		}
	};

	/**
	 * 点击右上角删除按钮时的回调
	 */
	@Override
	protected void onClickTitleRightImage(View v) {
		// The popup is given baseHandler, and its success comes back through handleMessage.
		new ClearHistoryPopup(this, "delAllFavorite", favType, baseHandler).show(v);

	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// After a successful clear, the list is emptied and the delete icon is swapped to the
		// hover drawable, replacing the one showEmpty sets.
		if (msg.what == R.id.handler_clear_success) {
			items.clear();
			showEmpty();
			getImageViewRight().setClickable(false);
			setImageRightImageResource(R.drawable.btn_del_hover);
		}
		return false;
	}
}
