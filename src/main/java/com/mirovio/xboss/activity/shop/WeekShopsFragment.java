/*
 * Lists shops for the item the host activity received under "item.key", loading them page by page
 * with a getShops request. onActivityCreated reads the item, binds the list to shopItems through
 * the adapter, then builds the request and loads page 1 with the host's progress shown. Each
 * response recomputes pageCount from the total size, appends its items and turns load-more on or
 * off; onLoadMore calls loadData for the next pageIndex. Every callback ends in showMessage, which
 * ends the loading states and shows the empty view only while no items exist.
 */
package com.mirovio.xboss.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.shop.WeekShopsAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WeekShopsFragment extends Fragment{
	private CustomListView listView;
	private TextView emptyView;
	private ArrayList<Item> shopItems = new ArrayList<Item>();
	private WeekShopsAdapter adapter;
	private Item item;
	private RequestParams params = null;
	private JSONObject response = null;
	private HttpRequest httpRequest = null;
	/**
	 * Next page to request; it advances only when a page with items arrives.
	 */
	private int pageIndex = 1;
	private int pageCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shops_week, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView so getView() already returns the inflated layout
		// in initViews; the host's intent must carry the item.
		item = (Item) getActivity().getIntent().getExtras().getSerializable("item.key");
		initViews();
		initParams();
	}
	
	private void initViews() {
		emptyView = (TextView) getView().findViewById(R.id.txt_null);
		listView = (CustomListView)getView().findViewById(R.id.lvw_shops);
		adapter = new  WeekShopsAdapter(getActivity());
		adapter.setItems(shopItems);
		listView.setAdapter(adapter);
	}
	
	private void initParams() {
		params = new RequestParams();
		// No page size is set here; pageCount uses whatever getPageSize reports.
		params.setMethod("getShops");
		params.setItemId(item.getId());
		params.setItemName(item.getName());
		httpRequest = new HttpRequest();
		((BaseActivity) getActivity()).showProgress();
		loadData();
	}
	
	private void showMessage(String message) {
		finishLoading();
		if (shopItems.size() > 0) {
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.show(getActivity(), message);
			}
			emptyView.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(message)) {
				emptyView.setText(message);
			}
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener(){

		@Override
		public void onLoadMore() {
			loadData();
		}
	};
	
	private void loadData() {
		// Each call sends the current pageIndex using the same params and request object.
		params.setPageIndex(pageIndex);
		response = RequestBuilder.build(getActivity(), params);
		httpRequest.setParams(response);
		httpRequest.send(1,new JsonCallback() {
			
			@Override
			public void callBackJson(String json) {
				try {
					GsonResult result = new Gson().fromJson(json,GsonResult.class);
					if (result!=null&&result.getPage()!=null&&result.getPage().getDatas()!=null) {
						Page page = result.getPage();
						// For example, a total of 10 with a page size of 10 gives (10 + 9) / 10 =
						// 1 page, so the first load turns load-more off.
						int totalSize = page.getDatas().getTotalSize();
						// number of pages, rounded up
						pageCount = (totalSize + (params.getPageSize() - 1))/ params.getPageSize();
						List<Item> items = page.getDatas().getItems();
						if (items != null && items.size() > 0) {
							pageIndex++;
							// After the first of two pages pageIndex is 2, not above 2, so the
							// listener is attached and load-more stays on.
							if (pageIndex>pageCount) {
								listView.setCanLoadMore(false);
							}else{
								listView.setOnLoadListener(loadMoreListener);
								listView.setCanLoadMore(true);
							}
							shopItems.addAll(items);
							adapter.setItems(shopItems);
							adapter.notifyDataSetChanged();
						}else {
							// A page with no items ends paging.
							listView.setCanLoadMore(false);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Runs after success or a caught error alike, as fail and timeOut do.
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
	
	/**
	 * Ending progress goes through the host activity; if getActivity() returns null the exception
	 * is printed and not thrown.
	 */
	private void finishLoading() {
		try {
			((BaseActivity)getActivity()).dismissProgress();
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Recycles the list and loaded items before the fragment is destroyed.
		ViewRecycler.recycle(listView, shopItems);
		super.onDestroy();
	}
}
