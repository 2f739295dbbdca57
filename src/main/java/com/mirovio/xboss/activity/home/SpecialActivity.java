/*
 * Shows a paged list of items for the Item passed in the launching Intent, with each row image
 * sized to the screen width. handlerCreate restores any cached rows, builds the query and starts
 * loadData when the network is available. loadData's callback appends each fetched page and saves
 * the full list to the cache. It enables paging only for items of type "29". The refresh and
 * load-more listeners share pageNo, pageCount, items and showingCache with that callback. Every
 * request outcome ends in showMessage, which stops the progress indicators and decides whether the
 * empty view is visible.
 */
package com.mirovio.xboss.activity.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.home.HomeListAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.cache.DataCache;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SpecialActivity extends BaseActivity {
    private static final String TAG = SpecialActivity.class.getSimpleName();

    /**
     * Row list shared with the adapter; it is cleared on refresh and when fetched rows replace
     * cached ones.
     */
    private ArrayList<Item> items = null;
    private CustomListView listView;
    private TextView emptyView;
    private HomeListAdapter adapter;
    private RequestParams query = null;
    private JSONObject params = null;
    private HttpRequest client = null;
    /**
     * Next page to request; it starts at 1 and advances only when a response brings rows.
     */
    private int pageNo = 1;
    private int pageCount = 0;
    private DataCache cache;
    /**
     * Set while only cached rows are shown, so the first fetched page clears them before
     * appending.
     */
    private boolean showingCache = false;
    private View contentView;
    private Item item = null;

    @Override
    public View initContentView() {
        hasSuspendShopCar = true;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_theme, null, false);
        return contentView;
    }

    @Override
    public void handlerCreate() {
        items = new ArrayList<Item>();
        // The Item under "item.key" must be present, because its name becomes the title straight
        // away.
        item = (Item) getIntent().getExtras()
                .getSerializable("item.key");
        setTitle(item.getName());
        initViews();
        cache = new DataCache("temp");
        // Rows cached under the class name are shown at once; without them a progress indicator
        // covers the first load.
        Object obj = cache.get(TAG);
        if (obj != null) {
            List<Item> sesions = (List<Item>) obj;
            addItems(sesions);
            showingCache = true;
        } else {
            showProgress();
        }
        query = new RequestParams();
        // A request method is set only for type "29"; other types keep the query as constructed.
        if (item != null && "29".equals(item.getType())) {
            query.setMethod("getSpecialProd");
        }
        client = new HttpRequest();
        if (NetworkChecker.isAvailable(this, true)) {
            loadData();
        } else {
            // Offline start: the progress indicator stops, and the empty view appears unless
            // cached rows were restored.
            showMessage("");
        }
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.txt_null);
        listView = (CustomListView) findViewById(R.id.lvw_theme);
        int padding = getResources().getDimensionPixelSize(R.dimen.listview_padding);
        listView.setPadding(0, 0, 0, padding);
        listView.setOnRefreshListener(refreshListener);
        // Image width is the screen width minus twice the list spacing, and the height is 40
        // percent of that width: with a 1080 px screen and 16 px spacing, 1080 - 32 = 1048 wide
        // and (int) 419.2 = 419 high.
        int padding2 = getResources().getDimensionPixelSize(R.dimen.listview_spacing) * 2;
        int imageWidth = getResources().getDisplayMetrics().widthPixels - padding2;
        int imageHeight = (int) (imageWidth * 0.4);
        adapter = new HomeListAdapter(this, false, imageWidth, imageHeight);
        adapter.setData(items);
        listView.setAdapter(adapter);
    }

    public void addItems(List<Item> sesions) {
        items.addAll(sesions);
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        query.setPageNo(pageNo);
        params = RequestBuilder.build(this, query);
        client.setParams(params);
        client.request(1, new JsonCallback() {

            @Override
            public void callBackJson(String jsonObject) {
                try {
                    GsonResult result = new Gson().fromJson(jsonObject, GsonResult.class);
                    if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                        Page page = result.getPage();
                        int totalSize = page.getDatas().getTotalSize();
                        // Rounds up: a total of 21 rows with a page size of 10 gives (21 + 9) / 10
                        // = 3 pages.
                        pageCount = (totalSize + query.getPageSize() - 1) / query.getPageSize();
                        List<Item> sesions = page.getDatas().getItems();

                        if (sesions != null && sesions.size() > 0) {
                            if (showingCache) {
                                items.clear();
                                showingCache = false;
                            }
                            // pageNo advances only here, so an empty or failed response makes the
                            // next load repeat the same page.
                            pageNo++;
                            addItems(sesions);
                            // The full accumulated list is cached, not just the newest page.
                            cache.put(TAG, items);
                            // Load-more is offered only for type "29"; any other type gets a
                            // single page even when pageCount is larger.
                            if (item != null && "29".equals(item.getType())) {
                                if (pageNo > pageCount) {
                                    listView.setCanLoadMore(false);
                                } else {
                                    listView.setOnLoadListener(loadMoreListener);
                                    listView.setCanLoadMore(true);
                                }
                            } else {
                                listView.setCanLoadMore(false);
                            }
                        } else {
                            listView.setCanLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is printed and then falls through to showMessage, so the
                    // indicators still stop.
                    e.printStackTrace();
                }
                showMessage("");
            }

            @Override
            public void fail(String jsonObject) {
                showMessage("");
            }

            @Override
            public void timeOut(Object reason) {
                showMessage("");
            }
        });
    }

    private CustomListView.OnRefreshListener refreshListener = new CustomListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (NetworkChecker.isAvailable(SpecialActivity.this, true)) {
                pageNo = 1;
                pageCount = 0;
                // Clearing and notifying before the request removes the old rows while page 1 is
                // fetched.
                items.clear();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
                loadData();
            } else {
                // Offline refresh just ends the pull animation and keeps the current rows.
                stopRefreshing();
            }
        }
    };
    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadData();
        }
    };

    private void stopRefreshing() {
        // The three calls share one try, so a throw from one skips the calls after it and is only
        // printed.
        try {
            dismissProgress();
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMessage(String message) {
        stopRefreshing();
        // With the empty message every path passes, only the empty view's visibility changes, and
        // it is visible exactly when no rows are held.
        if (items.size() > 0) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(this, message);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(message)) {
                emptyView.setText(message);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void customOnClick(View view) {

    }
}
