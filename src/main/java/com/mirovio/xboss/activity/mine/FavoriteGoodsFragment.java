/*
 * Loads the user's favorite products page by page into a two-column grid and opens an item when it
 * is tapped. loadData creates the request parameters and one requester, and requestPage sends the
 * current pageIndex, both for the first page and for each load-more call from the grid. Each reply
 * advances pageIndex, switches load-more on or off and appends items to the shared products list.
 * onLoadFinished then updates the empty view and asks the host to show its delete button. The host
 * activity is cast to both BaseActivity and FavoriteFragmentActivity.
 */
package com.mirovio.xboss.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.a.HttpRequest;
import com.mirovio.xboss.a.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.ProductAdapter2;
import com.mirovio.xboss.b.ItemOpener;
import com.mirovio.xboss.c.RequestBuilder;
import com.mirovio.xboss.c.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FavoriteGoodsFragment extends Fragment {
	private HttpRequest requester;
	private JSONObject requestJson = null;
	/**
	 * Shared with the adapter and with the item click handler, which indexes it by grid position.
	 */
	private ArrayList<ProductItem> products = new ArrayList<ProductItem>();
	private RequestParams params = null;
	/**
	 * Next page to request, starting at 1.
	 */
	private int pageIndex = 1;
	private int totalPages = 0;
	private PageGridView pageGrid;
	private GridView grid;

	private ProductAdapter2 adapter;
	private TextView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_favorite_goods, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// Views are set up first because the reply callback writes to pageGrid and the adapter.
		loadData();
	}

	private void initViews() {
		emptyView = (TextView) getView().findViewById(R.id.txt_null);
		pageGrid = (PageGridView) getView().findViewById(R.id.pull_refresh_gridview);
		pageGrid.setOnLoadListener(loadMoreListener);
		grid = pageGrid.getGridView();
		int spacing = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
		grid.setVerticalSpacing(spacing);
		grid.setHorizontalSpacing(spacing);
		grid.setNumColumns(2);
		grid.setPadding(spacing, spacing, spacing, spacing);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions map directly onto products, since the adapter is given this list.
				ProductItem pi = products.get(position);
				// The opener receives the item with its id replaced by its entity id.
				pi.setId(pi.getEntityId());
				ItemOpener.open(getActivity(), pi);
			}

		});

		adapter = new ProductAdapter2(getActivity(), true, getString(R.string.fav_title), false);
		adapter.setData((Object) products);
		grid.setAdapter(adapter);
	}

	/**
	 * 加载请求的信息，查询最新的收藏数据
	 */
	private void loadData() {
		params = new RequestParams();
		params.setMethod("getFavoriten");
		params.setType(ApiConstants.FAVORITE_PRODUCT + "");
		params.setPage(pageIndex);

		// Created once here and reused by every later load-more request.
		requester = new HttpRequest();

		((BaseActivity) getActivity()).showProgress();

		requestPage();
	}

	private void dismissLoading() {
		// Any exception, such as one from a null activity after detaching, is ignored so the
		// callback can carry on.
		try {
			((BaseActivity) getActivity()).dismissProgress();
			pageGrid.onLoadMoreComplete();
		} catch (Exception e) {
		}
	}

	private void onLoadFinished(String msg) {
		dismissLoading();
		// Every caller in this class passes an empty string, so only visibility changes happen
		// here: a non-empty list hides the empty view and shows the host's delete button.
		if (products.size() > 0) {
			if (!TextUtils.isEmpty(msg)) {
				ToastUtil.show(getActivity(), msg);
			}
			if (getActivity() != null) {
				((FavoriteFragmentActivity) getActivity()).showRightImage();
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
			// Reuses the params from loadData, with the page number refreshed in requestPage.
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
					ProductGsonResult gsonResult = new Gson().fromJson(json,
							ProductGsonResult.class);
					if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
						ProductPage productPage = gsonResult.getPage();
						int totalSize = productPage.getDatas().getTotalSize();
						// Ceiling division: 25 items at a page size of 10 gives 3 pages.
						totalPages = (totalSize + params.getPageSize() - 1) / params.getPageSize();
						List<ProductItem> productItems = productPage.getDatas().getItems();
						if (productItems != null && productItems.size() > 0) {
							pageIndex++;// 不递增，再次加载时同，解析失败的还是失败，等于没有加载
							// Continuing the example, after page 3 loads pageIndex becomes 4,
							// which is greater than 3, so load-more is turned off.
							if (pageIndex > totalPages) {
								pageGrid.setCanLoadMore(false);
							} else {
								pageGrid.setCanLoadMore(true);
							}
							products.addAll(productItems);
							adapter.setData((Object) products);
							adapter.notifyDataSetChanged();
						} else {
							// An empty page stops further loading without advancing pageIndex.
							pageGrid.setCanLoadMore(false);
						}
					}
				} catch (Exception e) {
					// Parse errors are only printed, and onLoadFinished still runs below.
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

	@Override
	public void onDestroy() {
		ViewRecycler.recycle(grid, products);
		super.onDestroy();
	}

	/**
	 * Read by the host to decide whether to show the delete button.
	 */
	public int getCount() {
		return products.size();
	}

	/**
	 * Empties the list locally without a new request, so onLoadFinished shows the empty view.
	 */
	public void refresh() {
		products.clear();
		adapter.setData((Object) products);
		adapter.notifyDataSetChanged();
		onLoadFinished("");
	}
}
