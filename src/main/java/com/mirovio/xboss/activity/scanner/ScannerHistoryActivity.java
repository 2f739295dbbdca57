/*
 * Shows the user's scan history as a paged list fetched with getScanHistory, appending each page
 * to one shared list. pageIndex and pageCount track paging across requests, and the load-more
 * listener is attached only once a response shows more pages remain. showResult ends every request
 * and turns the delete button in the title bar on or off depending on whether any items are shown.
 * Clearing is handed to HistoryClearHelper, which reports back through baseHandler; handleMessage
 * then empties the list and refreshes the view.
 */
package com.mirovio.xboss.activity.scanner;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.scanner.ScannerHistoryAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.HistoryClearHelper;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * sm 历史页面
 * <p/>
 */
public class ScannerHistoryActivity extends BaseActivity {

    /**
     * The same list instance backs the adapter; pages are appended and cleared in place.
     */
    private ArrayList<Item> historyItems = new ArrayList<Item>();

    private CustomListView historyList;
    private ScannerHistoryAdapter adapter;
    private TextView emptyView;
    /**
     * Given baseHandler, so its clear result comes back through handleMessage.
     */
    private HistoryClearHelper clearHelper;

    private RequestParams params = null;
    private JSONObject requestJson = null;
    private HttpRequest requester = null;
    /**
     * Next page to request; it goes up only when a page returns items.
     */
    private int pageIndex = 1;
    private int pageCount = 0;

    /**
     * Attached to the list only after a response shows more pages remain.
     */
    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadHistory();
        }
    };

    @Override
    public View initContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_scanner_history, null, false);
        hasBottomMenu = false;
        return contentView;
    }

    @Override
    public void handlerCreate() {
        setImageRightImageResource(R.drawable.btn_del);
        setImageRightVisibility(View.VISIBLE);
        // The delete button stays disabled until showResult finds items.
        getImageViewRight().setClickable(false);

        // Runs before the first load, because the callback uses the adapter and list set up here.
        initViews();

        params = new RequestParams();
        params.setMethod("getScanHistory");
        requester = new HttpRequest();

        showProgress();
        loadHistory();
    }

    private void initViews() {
        clearHelper = new HistoryClearHelper(this, baseHandler);

        setTitle(R.string.txt_scanner_history);
        emptyView = (TextView) findViewById(R.id.txt_null);
        historyList = (CustomListView) findViewById(R.id.lvw_history);
        adapter = new ScannerHistoryAdapter(this);
        adapter.setItems(historyItems);
        historyList.setAdapter(adapter);
    }

    private void loadHistory() {
        // The page number goes into the shared params before the request JSON is built.
        params.setPageIndex(pageIndex);
        requestJson = RequestBuilder.buildPagedRequest(this, params);
        requester.setRequestJson(requestJson);
        requester.execute(1, new JsonCallback() {

            @Override
            public void callBackJson(String result) {
                try {
                    Gson g = new Gson();
                    GsonResult gsonResult = g.fromJson(result, GsonResult.class);

                    if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
                        Page modelPage = gsonResult.getPage();
                        // Ceiling division: totalSize 21 with page size 10 gives (21 + 9) / 10 = 3
                        // pages.
                        pageCount = (modelPage.getDatas().getTotalSize() + params.getPageSize() - 1) / params.getPageSize();
                        List<Item> models = modelPage.getDatas().getItems();

                        if (models != null && models.size() > 0) {
                            // With 3 pages, loading page 3 makes pageIndex 4, which turns
                            // load-more off below.
                            pageIndex++;
                            historyItems.addAll(models);
                            adapter.setItems(historyItems);
                            adapter.notifyDataSetChanged();

                            if (pageIndex > pageCount) {
                                historyList.setCanLoadMore(false);
                            } else {
                                // The listener is set again on every page with more to load; each
                                // time it is the same object.
                                historyList.setOnLoadListener(loadMoreListener);
                                historyList.setCanLoadMore(true);
                            }
                        } else {
                            // An empty page ends paging regardless of totalSize.
                            historyList.setCanLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success and after a caught parse error, so the loading indicators
                // always stop.
                showResult("");
            }

            @Override
            public void fail(String msg) {
                // The failure message is not passed on, so the empty view keeps its current text.
                showResult("");
            }

            @Override
            public void timeOut(Object data) {
                showResult("");
            }

        });
    }

    /**
     * Both indicators are stopped in one try, so an exception from either is printed and
     * swallowed.
     */
    private void hideLoading() {
        try {
            dismissProgress();
            historyList.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete button is enabled and shown with its selector only while items exist.
     */
    private void showResult(String msg) {
        hideLoading();

        if (historyItems.size() > 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(this, msg);
            }
            emptyView.setVisibility(View.GONE);
            setImageRightImageResource(R.drawable.btn_del_selector);
            getImageViewRight().setClickable(true);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                emptyView.setText(msg);
            }
            emptyView.setVisibility(View.VISIBLE);
            setImageRightImageResource(R.drawable.btn_del);
            getImageViewRight().setClickable(false);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base class handles the message first; this switch then acts on the refresh id.
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.handler_type_refreshView:
                // The shared list is cleared in place, so the adapter sees the change, and
                // showResult then shows the empty view and disables delete.
                historyItems.clear();
                adapter.notifyDataSetChanged();
                showResult("");
                break;
            default:
                break;
        }
        // Returns false whether or not the message was handled here.
        return false;
    }

    @Override
    protected void customOnClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // The list and its items go to ViewRecycler before super.onDestroy.
        ViewRecycler.recycleList(historyList, historyItems);
        super.onDestroy();
    }

    @Override
    protected void onClickTitleRightImage(View view) {
        // Reached only while items are shown, since showResult makes the image clickable just
        // then.
        clearHelper.showClearMenu(view);
    }

}
