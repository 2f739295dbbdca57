/*
 * Screen that loads the current identity's records from the server page by page and shows a
 * summary above a growing list. handlerCreate reads the id extra, builds the views, fixes the
 * request method and id, then shows progress and loads the first page. Each successful non-empty
 * page advances pageIndex and is appended to the feats list that the adapter also holds, so pull
 * to refresh loads the following page rather than reloading the first. Every callback path ends in
 * showError, which clears the progress and refresh indicators and chooses between showing the list
 * and showing the empty-state text.
 */
package com.mirovio.xboss.boss.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.boss.adapter.MyFeatAdapter;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;
import com.mirovio.xboss.module.team.entity.FeatItem;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.SGListView;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyFeatActivity extends BaseActivity {
	
	private TextView tradeCountText;
	private TextView saleSumText;
	private TextView emptyText;
	private PullToRefreshScrollView refreshView;
	private ScrollView scrollView;
	private SGListView listView;
	
	/**
	 * The one list handed to the adapter; it only grows, and its size decides whether an error
	 * goes to a toast or to the empty text.
	 */
	private ArrayList<FeatItem> feats = new ArrayList<FeatItem>();
	private MyFeatAdapter adapter = null;
	
	private RequestParams request = null;
	private JSONObject response = null;
    private HttpRequest requestHelper = null;
    /**
     * The page the next request asks for; it starts at 1 and rises by one after each page that
     * returned items.
     */
    private int pageIndex = 1;
    //当前身份id
 	private String markId = "";
	
	@Override
	public View initContentView() {
		return LayoutInflater.from(this).inflate(R.layout.boss_activity_myfeat, null, false);
	}

	@Override
	public void handlerCreate() {
		// Read before initRequest, which puts it into the request, so the order of these calls
		// matters.
		markId = this.getIntent().getExtras().getString("id");
		initViews();
		initRequest();
		showProgress();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void customOnClick(View v) {
	}
	
	private void initViews(){
		setTitle(R.string.boss_myfeat_title);
		refreshView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_myfeat);
		refreshView.setOnRefreshListener(refreshListener);
		scrollView = refreshView.getRefreshableView();
		//在滚动区域添加内容
		View view = LayoutInflater.from(this).inflate(R.layout.boss_layt_myfeat, null);
		scrollView.addView(view);
		tradeCountText = (TextView)findViewById(R.id.txt_totalAmount);
		saleSumText = (TextView)findViewById(R.id.txt_totalSale);
		emptyText = (TextView)findViewById(R.id.txt_null);
		
		listView = (SGListView)findViewById(R.id.lvw_listAccount);
		this.adapter = new MyFeatAdapter(this);
		this.adapter.setData(feats);
		listView.setAdapter(adapter);
		listView.setFocusable(false);
	}
	
	/**
	 * 处理下拉刷新
	 */
	private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// When offline, the refresh indicator is closed at once, since no callback will arrive
			// to close it.
			if (NetworkChecker.isNetworkAvailable(MyFeatActivity.this, true)) {
				loadData();
			} else {
				refreshView.onRefreshComplete();
			}
		}
    };
	
	private void initRequest() {
		request = new RequestParams();
		request.setMethod("getMyMark");
		request.setId(markId);
		requestHelper = new HttpRequest();
	}
	
	private void loadData(){
		request.setPage(pageIndex);
		response = RequestBuilder.buildJson(this, request);
        requestHelper.setRequestJson(response);
        requestHelper.request(new JsonCallback() {

            @Override
            public void timeOut(Object result) {
                showError("");
            }

            @Override
            public void fail(String str) {
                showError(str);
            }

            @Override
            public void callBackJson(String str) {
                try {
                    FeatGsonResult result = new Gson().fromJson(str, FeatGsonResult.class);
                    if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                        // 第一页的第一条记录用于显示汇总
                        List<FeatItem> items = result.getPage().getDatas().getItems();
                        if (items != null && items.size() > 0) {
                            // Example: the first response holds 20 items, so item 0 fills the
                            // summary, pageIndex becomes 2, and all 20 items, item 0 included, are
                            // appended.
                            if (pageIndex == 1) showSummary(items.get(0));
                            pageIndex++;
                            appendItems(items);
                        } else {
                            // 已加载完成，没有更多记录
                            if (feats.size() > 0) ToastUtils2.showToast(MyFeatActivity.this, R.string.data_null);
                        }
                    }
                } catch (Exception ex) {
                    // Parse errors are only logged; the showError call below still runs and ends
                    // the loading state.
                    ex.printStackTrace();
                }
                // Also called on success with an empty string, only to hide the progress and
                // refresh indicators and to hide the empty text when rows exist.
                showError("");
            }
        });
	}
	
	private void showSummary(FeatItem feat){
		tradeCountText.setText(feat.getTradeCount());
		saleSumText.setText("￥"+feat.getSaleCount());
	}
	
    public void appendItems(List<FeatItem> items) {
    	feats.addAll(items);
    	// The adapter receives the same list each time, so the redraw below picks up the new rows.
    	adapter.setData(feats);
    	adapter.notifyDataSetChanged();
    }
    
    private void showError(String str){
    	dismissProgress();
    	refreshView.onRefreshComplete();
		// With rows on screen a message becomes a toast; with none it replaces the empty text, and
		// an empty message keeps the text already there.
		if (feats.size() > 0) {
			if (!TextUtils.isEmpty(str)) {
				ToastUtils2.showToast(this, str);
			}
			emptyText.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(str)) {
				emptyText.setText(str);
			}
			emptyText.setVisibility(View.VISIBLE);
		}
    }
}
