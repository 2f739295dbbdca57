/*
 * Shows a paged list of match results of type HotListItem.FINAL, ten rows per request. initView
 * links the adapter to the shared items list, fixes the request method and type, and creates the
 * presenter. accessNetWorkData, also reached from the list's load-more callback, sends the page
 * held in currentPage. teamMatch takes the reply, merges rows into items and advances currentPage.
 * hideProgress then switches the empty text on or off from the size of items.
 */
package com.mirovio.xboss.module.team.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.team.adpter.TeamHotListAdapter;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;
import com.mirovio.xboss.module.team.entity.HotListItem;
import com.mirovio.xboss.module.team.entity.HotListPage;
import com.mirovio.xboss.module.team.presenter.IFinallyPresenter;
import com.mirovio.xboss.module.team.presenter.IFinallyPresenterImpl;
import com.mirovio.xboss.module.team.view.IFinallyView;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 决赛
 */
@ActivityFragmentInject(contentViewId = R.layout.fragment_hot_team)
public class FinallyFragment extends BaseFragment<IFinallyPresenter> implements IFinallyView {

	@Bind(R.id.lv_result)
	CustomListView lvResult;
	@Bind(R.id.txt_null)
	TextView txtNull;

	private TeamHotListAdapter mAdapter;
	/**
	 * Next page to request, starting at 1; teamMatch raises it only after a non-empty page
	 * arrives, and while it is 1 a reply replaces items instead of appending.
	 */
	private int currentPage = 1;

	/**
	 * Page count worked out from the server's totalSize in teamMatch.
	 */
	private int totalPage = 0;
	/**
	 * The same list object is given to the adapter, so adding to it and notifying the adapter
	 * refreshes the list view.
	 */
	private List<HotListItem> items = new ArrayList<HotListItem>();
	private RequestParams param = null;
	private JSONObject jsonObject = null;
	private boolean isComeFromIndex = false;

	@Override
	protected void initView(View view) {
		mAdapter = new TeamHotListAdapter(getActivity());
		mAdapter.setList(items);

		lvResult.setAdapter(mAdapter);
		lvResult.setOnLoadListener(onLoadMoreListener);

		// 初始化参数
		param = new RequestParams();
		param.setMethod("getMatchResult");
		param.setType(HotListItem.FINAL);

		mPresenter = new IFinallyPresenterImpl(this);

		// With no network the empty state is shown at once; items is still empty here, so this
		// also turns load-more off.
		if (!NetworkState.isNetworkAvailable(getActivity(), true)) {
			showEmptyView();
		}
	}

	private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			accessNetWorkData();
		}
	};
	
	@Override
	public void initExtralData() {
		
	}

	/**
	 * Size and page are set on every call because param is reused; the page comes from
	 * currentPage, so a second call before a reply arrives requests the same page again.
	 */
	@Override
	public void accessNetWorkData() {
		param.setSize(10);
		param.setPage(currentPage);
		jsonObject = ParamsBuilder.buildListParams(getActivity(), param);
		String result = jsonObject.toString();
		KLog.e("获取决赛结果参数-----" + result);
		mPresenter.teamMatchResult(getActivity(), result);
	}

	/**
	 * Any loaded row hides the empty text; with none, the text is shown and further load-more is
	 * stopped.
	 */
	private void showEmptyView() {
		if (items.size() > 0) {
			txtNull.setVisibility(View.GONE);
		} else {
			lvResult.setCanLoadMore(false);
			txtNull.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void hideProgress() {
		super.hideProgress();
		showEmptyView();
	}
	
	
	@Override
	public void requestError() {
	}

	@Override
	public void teamMatch(HotListGsonResult result) {
		try {
			String json = new Gson().toJson(result);
			KLog.e("获取初赛结果成功-----" + json);
			OprHandler.handleOpr(getActivity(), result, true);
			if (result == null || result.getPage() == null || result.getPage().getDatas() == null) {
				toast(result.getMessage());
				return;
			}

			HotListPage hotListPage = result.getPage();
			int totalSize = hotListPage.getDatas().getTotalSize();
			System.out.println("totalSize:" + totalSize + ",param.getSize():" + param.getSize());
			// Ceiling division by the page size: totalSize 25 with size 10 gives (25 + 9) / 10 =
			// 3, and totalSize 20 gives 2.
			totalPage = (totalSize + param.getSize() - 1) / param.getSize();

			List<HotListItem> is = hotListPage.getDatas().getItems();
			if (is != null && is.size() > 0) {
				// A reply for the first page replaces earlier rows; later pages append.
				if (currentPage == 1) {
					items.clear();
				}
				items.addAll(is);
				mAdapter.setList(items);
				mAdapter.notifyDataSetChanged();
				System.out.println("currentPage:" + currentPage + ",totalPage:" + totalPage);
				// Trace with totalSize 25: pages 1 and 2 move currentPage to 2 and 3 with
				// load-more on; page 3 moves it to 4, and the size check below turns load-more off
				// because items then holds 25 rows.
				if (currentPage > totalPage) {
					lvResult.setCanLoadMore(false);
				} else {
					lvResult.setCanLoadMore(true);
					currentPage++;
				}

				// Paging ends once the loaded count equals the server total, even where the page
				// check above left load-more on.
				if (items.size() == totalSize) {
					lvResult.setCanLoadMore(false);
				}
			} else {
				// A missing or empty item list ends paging.
				lvResult.setCanLoadMore(false);
			}
		} catch (Exception e) {
			// Any failure while handling the reply is only printed; the user sees no message.
			e.printStackTrace();
		}
	}

}
