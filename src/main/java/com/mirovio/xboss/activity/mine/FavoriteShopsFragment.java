/*
 * Loads the user's favorite shops page by page into a single-column grid, using the same request
 * and paging flow as the product fragment. loadData creates the parameters and one requester, and
 * requestPage sends the current pageIndex for the first page and for every load-more call. Each
 * reply advances the page cursor, switches load-more on or off and appends to the shops list.
 * onLoadFinished returns early once no activity is attached, and otherwise updates the empty view
 * and the host's delete button.
 */
package com.mirovio.xboss.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.a.HttpRequest;
import com.mirovio.xboss.a.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.favorite.FavoriteAdapter;
import com.mirovio.xboss.c.RequestBuilder;
import com.mirovio.xboss.c.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.favorite.FavoriteGsonResult;
import com.mirovio.xboss.entity.favorite.FavoriteItem;
import com.mirovio.xboss.entity.favorite.FavoritePage;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FavoriteShopsFragment extends Fragment {
	private HttpRequest requester;
	private JSONObject requestJson = null;
	/**
	 * Running list across pages, shared with the adapter.
	 */
	private ArrayList<FavoriteItem> shops = new ArrayList<FavoriteItem>();
	private RequestParams params = null;
	/**
	 * Next page to request, starting at 1.
	 */
	private int pageIndex = 1;
	private int totalPages = 0;
	private PageGridView pageGrid;
	private GridView grid;

	private FavoriteAdapter adapter;

	private TextView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_favorite_shops, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadData();
	}

	private void initViews() {
		emptyView = (TextView) getView().findViewById(R.id.txt_null);
		pageGrid = (PageGridView) getView().findViewById(R.id.pull_refresh_gridview);
		pageGrid.setOnLoadListener(loadMoreListener);
		grid = pageGrid.getGridView();
		grid.setVerticalSpacing(0);
		grid.setHorizontalSpacing(0);
		// One shop per row, with spacing and padding removed.
		grid.setNumColumns(1);
		grid.setPadding(0, 0, 0, 0);

		// The adapter is fixed to the shop favorite type.
		adapter = new FavoriteAdapter(getActivity(), ApiConstants.FAVORITE_SHOP, true);
		adapter.setItems(shops);
		grid.setAdapter(adapter);
	}

	/**
	 * 加载请求的信息，查询最新的收藏数据
	 */
	private void loadData() {
		params = new RequestParams();
		params.setMethod("getFavoriten");
		params.setType(ApiConstants.FAVORITE_SHOP + "");
		params.setPage(pageIndex);

		// One requester per loadData, reused by load-more.
		requester = new HttpRequest();

		((BaseActivity) getActivity()).showProgress();

		requestPage();
	}

	/**
	 * No try/catch here; onLoadFinished skips it once the fragment is detached.
	 */
	private void dismissLoading() {
		((BaseActivity) getActivity()).dismissProgress();
		pageGrid.onLoadMoreComplete();
	}

	private void onLoadFinished(String msg) {
		// This check also covers refresh, which calls here directly.
		if (getActivity() == null) {
			return;
		}
		dismissLoading();
		// Callers pass an empty string, so no toast or empty-view text is set; only visibility
		// changes.
		if (shops.size() > 0) {
			((FavoriteFragmentActivity) getActivity()).showRightImage();

			if (!TextUtils.isEmpty(msg)) {
				ToastUtil.show(getActivity(), msg);
			}
			emptyView.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(msg)) {
				emptyView.setText(msg);
			}
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	private PageGridView.OnLoadMoreListener loadMoreListener = new PageGridView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			requestPage();
		}
	};

	private void requestPage() {
		params.setPage(pageIndex);
		requestJson = RequestBuilder.build(getActivity(), params);
		requester.setRequestJson(requestJson);
		requester.request(1, new JsonCallback() {

			@Override
			public void callBackJson(String json) {
				try {
					FavoriteGsonResult gsonResult = new Gson().fromJson(json,
							FavoriteGsonResult.class);
					if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
						FavoritePage page = gsonResult.getPage();
						int totalSize = page.getDatas().getTotalSize();
						// Ceiling division: 7 shops at a page size of 5 gives (7 + 4) / 5 = 2
						// pages.
						totalPages = (totalSize + params.getPageSize() - 1) / params.getPageSize();
						List<FavoriteItem> items = page.getDatas().getItems();
						if (items != null && items.size() > 0) {
							pageIndex++;// 不递增，再次加载时同，解析失败的还是失败，等于没有加载
							// Continuing the example, after page 2 pageIndex is 3, which is
							// greater than 2, so load-more is turned off.
							if (pageIndex > totalPages) {
								pageGrid.setCanLoadMore(false);
							} else {
								pageGrid.setCanLoadMore(true);
							}
							shops.addAll(items);
							adapter.setItems(shops);
							adapter.notifyDataSetChanged();
						} else {
							// An empty page stops further loading and leaves pageIndex as it was.
							pageGrid.setCanLoadMore(false);
						}
					}
				} catch (Exception e) {
					// A parse failure is printed, and the load still finishes below.
					e.printStackTrace();
				}
				onLoadFinished("");
			}

			@Override
			public void timeOut(Object arg0) {
				onLoadFinished("");
			}

			@Override
			public void fail(String msg) {
				onLoadFinished("");
			}
		});
	}

	public int getCount() {
		return shops.size();
	}

	/**
	 * Clears the list locally without a request, which leaves the empty view showing.
	 */
	public void refresh() {
		shops.clear();
		adapter.setItems(shops);
		adapter.notifyDataSetChanged();
		onLoadFinished("");
	}

}
