/*
 * Shows a paged hot list for one of two match types, chosen by two tabs and fetched with the
 * getMatchResult method. The first page loads on create if the network is available. Later pages
 * load through the list's load-more callback, which is attached only while the server's total
 * count leaves pages unread. Switching tabs resets the page and the list and loads again from page
 * 1. Every request ends in showLoadResult, which stops the spinners and shows the empty text when
 * nothing is loaded.
 */
package com.mirovio.xboss.boss.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.boss.adapter.TeamHotListAdapter;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;
import com.mirovio.xboss.module.team.entity.HotListItem;
import com.mirovio.xboss.module.team.entity.HotListPage;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 火力榜单
 */
public class TeamHotListActivity extends BaseActivity {
    private CustomListView listView;
    private RelativeLayout primaryTab, finalTab;
    private TextView emptyText, leftText;
    /**
     * page is the next page to request. totalPages is recomputed from the total count in each
     * parsed response.
     */
    private int page = 1, totalPages = 0;
    private List<HotListItem> items = null;
    /**
     * Current match type. It is only ever set to HotListItem.PRIMARY or HotListItem.FINAL here and
     * is copied into the params on every load.
     */
    private String type = HotListItem.PRIMARY;
    private RequestParams requestParams = null;
    private JSONObject requestJson = null;
    private HttpRequest requester = null;
    private TeamHotListAdapter adapter;
    /**
     * Set in initContentView. initViews and showLoadResult use it for the adapter and for toasts,
     * so it must be set before either runs.
     */
    private Context context;
    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Loads the page held in page and appends it.
            loadList();
        }
    };

    @Override
    public View initContentView() {
        context = this;
        return LayoutInflater.from(this).inflate(R.layout.boss_activity_hotlist, null, false);
    }

    @Override
    public void handlerCreate() {
        // items must exist before initViews binds it to the adapter.
        items = new ArrayList<>();
        initRequest();
        initViews();
        // Runs after initViews because it styles the tab views.
        updateTabs();
        if (NetworkChecker.isNetworkAvailable(context, true)) {
            loadList();
        } else {
            // Offline start: with no items, this shows the empty text and turns load-more off.
            showLoadResult("");
        }
    }

    private void initViews() {
        setTitle(R.string.boss_team_hotlist);
        listView = (CustomListView) findViewById(R.id.lv_result);
        primaryTab = (RelativeLayout) findViewById(R.id.rl_primary);
        primaryTab.setOnClickListener(this);
        finalTab = (RelativeLayout) findViewById(R.id.rl_final);
        finalTab.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.txt_null);
        leftText = (TextView) findViewById(R.id.txt_left);

        adapter = new TeamHotListAdapter(context);
        adapter.setData(items);
        listView.setAdapter(adapter);
    }

    private void initRequest() {
        requestParams = new RequestParams();
        requestParams.setMethod("getMatchResult");
        requestParams.setMatchType(type);
        requester = new HttpRequest();
    }

    private void updateTabs() {
        // FINAL highlights the right tab and sets the final label; any other type highlights the
        // left tab.
        if (type == HotListItem.FINAL) {
            primaryTab.setBackgroundResource(R.color.transparent);
            finalTab.setBackgroundResource(R.drawable.bg_tabhost_red);
            leftText.setText(R.string.boss_final);
        } else {
            primaryTab.setBackgroundResource(R.drawable.bg_tabhost_red);
            finalTab.setBackgroundResource(R.color.transparent);
            leftText.setText(R.string.boss_primary);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void loadList() {
        // The page size is fixed at 10 and read back below to compute the page count.
        requestParams.setPageSize(10);
        requestParams.setPage(page);
        requestParams.setMatchType(type);
        requestJson = RequestBuilder.buildPagedRequest(this, requestParams);
        requester.setBody(requestJson);
        requester.sendWithType(1, new JsonCallback() {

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
                    HotListGsonResult result = new Gson().fromJson(json, HotListGsonResult.class);
                    if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                        HotListPage teams = result.getPage();
                        int totalCount = teams.getDatas().getTotalSize();
                        // Ceiling division: 23 items at 10 per page gives (23 + 9) / 10 = 3 pages,
                        // 20 items gives 2, and 0 items gives 0.
                        totalPages = (totalCount + requestParams.getPageSize() - 1) / requestParams.getPageSize();
                        List<HotListItem> list = teams.getDatas().getItems();
                        if (list != null && list.size() > 0) {
                            page++;
                            items.addAll(list);
                            adapter.setData(items);
                            adapter.notifyDataSetChanged();
                            // With 3 pages in total, loading page 3 makes page 4, which turns
                            // load-more off. Otherwise the listener is attached and load-more
                            // stays on for the next page.
                            if (page > totalPages) {
                                listView.setCanLoadMore(false);
                            } else {
                                listView.setOnLoadListener(loadMoreListener);
                                listView.setCanLoadMore(true);
                            }
                        } else {
                            // An empty page stops further load-more requests.
                            listView.setCanLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success and a caught parse error both end here, as timeouts and failures do in
                // their own callbacks.
                showLoadResult("");
            }
        });
    }

    /**
     * Stops both the progress dialog and the list's load-more footer; any exception from these
     * calls is logged and ignored.
     */
    private void finishLoading() {
        try {
            dismissProgress();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If items are loaded, a non-empty message is only toasted and the empty text hidden. If there
     * are none, load-more is turned off and a non-empty message becomes the empty text.
     */
    private void showLoadResult(String result) {
        finishLoading();
        if (items.size() > 0) {
            if (!TextUtils.isEmpty(result)) {
                ToastUtils2.showText(context, result);
            }
            emptyText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(result)) {
                emptyText.setText(result);
            }
            listView.setCanLoadMore(false);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_primary :
                // Load-more stays off until the new type's first page reports more pages. The list
                // and page are reset so the new results are not appended to the other type's.
                showProgress();
                listView.setCanLoadMore(false);
                type = HotListItem.PRIMARY;
                updateTabs();
                items.clear();
                page = 1;
                loadList();
                break;
            // Same reset as the primary tab, for the final type.
            case R.id.rl_final :
                showProgress();
                listView.setCanLoadMore(false);
                type = HotListItem.FINAL;
                updateTabs();
                items.clear();
                page = 1;
                loadList();
                break;
        }
    }
}
