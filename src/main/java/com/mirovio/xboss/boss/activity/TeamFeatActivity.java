/*
 * Lists a member's feat entries page by page, for the member whose id arrives in the intent extras
 * under "id". Requests use the getMemberMark method with that member id and a sort type. Each
 * non-empty page is appended and the page number advanced. Pull-to-refresh and sort changes both
 * go through loadFeats; a sort change arrives as a handler message carrying the new sort type and
 * first resets to page 1 with an empty list.
 */
package com.mirovio.xboss.boss.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.boss.adapter.TeamFeatAdapter;
import com.mirovio.xboss.boss.helper.FeatRequestHelper;
import com.mirovio.xboss.boss.entity.feat.FeatGsonResult;
import com.mirovio.xboss.boss.entity.feat.FeatItem;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 团队积分
 */
public class TeamFeatActivity extends BaseActivity {
    private PullToRefreshListView refreshView;
    private TextView nullText;
    private ListView listView = null;
    /**
     * Holds every feat item loaded so far. Loads only append to it, except a sort change, which
     * clears it.
     */
    private ArrayList<FeatItem> features = new ArrayList<>();
    private TeamFeatAdapter adapter = null;
    private RequestParams requestParams = null;
    private JSONObject requestJson = null;
    private HttpRequest requester = null;
    /**
     * Next page to request. It advances only when a page returns items and goes back to 1 on a
     * sort change.
     */
    private int page = 1;
    private FeatRequestHelper paramHelper = null;
    /**
     * Member whose feats are requested. It is read from the intent before initRequest copies it
     * into the params.
     */
    private String memberId = "";
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (NetworkChecker.isNetworkAvailable(TeamFeatActivity.this, true)) {
                // Appends the next page instead of reloading from page 1.
                loadFeats();

            } else {
                refreshView.onRefreshComplete();
            }
        }

    };

    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.boss_activity_teamfeat, null, false);
    }

    @Override
    public void handlerCreate() {
        // getExtras() returns null when the intent has no extras, so the starting intent must
        // carry an "id" extra. memberId and paramHelper are set first because initRequest reads
        // both.
        memberId = getIntent().getExtras().getString("id");
        paramHelper = new FeatRequestHelper(TeamFeatActivity.this, baseHandler);
        initViews();
        initRequest();
        showProgress();
        loadFeats();
    }

    private void initViews() {
        setTitle(R.string.boss_teamfeat_title);

        refreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        refreshView.setOnRefreshListener(refreshListener);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);

        nullText = (TextView) findViewById(R.id.txt_null);

        adapter = new TeamFeatAdapter(TeamFeatActivity.this);
        adapter.setData(features);
        listView.setAdapter(adapter);
    }

    private void initRequest() {
        requestParams = new RequestParams();
        requestParams.setMethod("getMemberMark");
        requestParams.setMemberId(memberId);
        // Starts with the helper's default sort; handleMessage replaces it when the sort changes.
        requestParams.setSortType(paramHelper.getDefaultSort());
        requester = new HttpRequest();
    }

    private void loadFeats() {
        // The same params object is reused, so between pages of one sort only the page number
        // changes.
        requestParams.setPage(page);
        requestJson = RequestBuilder.buildPagedRequest(this, requestParams);
        requester.setBody(requestJson);
        requester.send(new JsonCallback() {

            @Override
            public void timeOut(Object arg0) {
                showLoadResult("");
            }

            @Override
            public void fail(String result) {
                showLoadResult(result);
            }

            @Override
            public void callBackJson(String json) {
                try {
                    Log.i("team", json + "");
                    FeatGsonResult result = new Gson().fromJson(json, FeatGsonResult.class);
                    if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                        List<FeatItem> list = result.getPage().getDatas().getItems();
                        // For example, page 1 with items makes page 2. An empty or failed page
                        // leaves page unchanged.
                        if (list != null && list.size() > 0) {
                            page++;
                            addFeats(list);
                        } else {
                            // An empty page after data is already shown gets a no-more-data toast.
                            // An empty first page is left to showLoadResult.
                            if (features.size() > 0) {
                                ToastUtil.show(TeamFeatActivity.this, R.string.data_null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success and a caught parse error both end here, which stops the progress and the
                // pull indicator.
                showLoadResult("");
            }
        });
    }

    public void addFeats(List<FeatItem> list) {
        features.addAll(list);
        adapter.setData(features);
        adapter.notifyDataSetChanged();
    }

    /**
     * If items are shown, a non-empty message is toasted and the empty text hidden. If there are
     * none, a non-empty message replaces the empty text, which is then shown.
     */
    private void showLoadResult(String result) {
        dismissProgress();
        refreshView.onRefreshComplete();
        if (features.size() > 0) {
            if (!TextUtils.isEmpty(result)) {
                ToastUtil.showText(TeamFeatActivity.this, result);
            }
            nullText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(result)) {
                nullText.setText(result);
            }
            nullText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void customOnClick(View v) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj carries the new sort type as text. The list is cleared, page reset to 1 and
            // the view scrolled to the top before reloading, so the new order is not appended to
            // the old one.
            case R.id.handler_type_sort:
                page = 1;
                features.clear();
                listView.setSelection(0);

                features.clear();
                String tag = msg.obj.toString();
                requestParams.setSortType(tag);
                showProgress();
                loadFeats();
                break;
        }
        return false;
    }

}
