/*
 * Shows a paged list of items for the Item passed in the launching Intent. The list is filled
 * first from a cached copy, and pages fetched from the server then replace that copy.
 * handlerCreate reads the Item, sets up the list, restores the cache and builds the query before
 * the first loadData call. Each successful response appends its page, saves the whole list back to
 * the cache and turns load-more on or off from the computed page count. Pull-to-refresh resets
 * paging and reloads from page 1, while load-more asks for the next page. Every request outcome
 * ends in showMessage, which stops the progress indicators.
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
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.utils.cache.DataCache;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopWindowsActivity extends BaseActivity {
    private static final String TAG = ShopWindowsActivity.class.getSimpleName();

    /**
     * Backing list shared with the adapter through setData; it is cleared on refresh and on the
     * first fetched page after a cache restore.
     */
    private ArrayList<Item> items = null;
    private CustomListView listView;
    private TextView emptyView;
    private HomeListAdapter adapter;
    private RequestParams query = null;
    private JSONObject params = null;
    private HttpRequest client = null;
    /**
     * Number of the next page to request; it starts at 1 and advances only after a response that
     * has rows.
     */
    private int pageNo = 1;
    private int pageCount = 0;
    private DataCache cache;
    /**
     * True while the list holds only cached rows, so the first fetched page replaces them instead
     * of being appended.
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
        // The launching Intent must carry an Item under "item.key", because its name is read at
        // once for the title.
        item = (Item) getIntent().getExtras()
                .getSerializable("item.key");
        setTitle(item.getName());
        initViews();
        cache = new DataCache("temp");
        // Cached rows are looked up under the class name; when found they appear at once, with no
        // progress indicator.
        Object obj = cache.get(TAG);
        if (obj != null) {
            List<Item> sesions = (List<Item>) obj;
            addItems(sesions);
            showingCache = true;
        } else {
            showProgress();
        }
        query = new RequestParams();
        // Only a type of "24" sets a request method here; any other type leaves the query as it
        // was constructed.
        if (item != null && "24".equals(item.getType())) {
            query.setMethod("getHomeExhibitions");
        }
        client = new HttpRequest();
        if (NetworkChecker.isAvailable(this, true)) {
            loadData();
        } else {
            // When offline, the empty string stops the progress indicator and shows the empty view
            // unless cached rows are present.
            showMessage("");
        }
    }

    @Override
    protected void customOnClick(View view) {

    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.txt_null);
        listView = (CustomListView) findViewById(R.id.lvw_theme);
        int padding = getResources().getDimensionPixelSize(R.dimen.listview_padding);
        listView.setPadding(0, 0, 0, padding);
        listView.setOnRefreshListener(refreshListener);
        adapter = new HomeListAdapter(this, false);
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
                        // Ceiling division: 25 rows with a page size of 10 gives (25 + 9) / 10 = 3
                        // pages.
                        pageCount = (totalSize + query.getPageSize() - 1) / query.getPageSize();
                        List<Item> sesions = page.getDatas().getItems();

                        if (sesions != null && sesions.size() > 0) {
                            if (showingCache) {
                                items.clear();
                                showingCache = false;
                            }
                            // A response with no rows leaves pageNo unchanged, so the next load
                            // asks for the same page again.
                            pageNo++;
                            addItems(sesions);
                            // The whole accumulated list is stored, so the next launch restores
                            // every page loaded so far.
                            cache.put(TAG, items);
                            // With 3 pages, the third response raises pageNo to 4, which is above
                            // 3, so load-more is turned off.
                            if (pageNo > pageCount) {
                                listView.setCanLoadMore(false);
                            } else {
                                listView.setOnLoadListener(loadMoreListener);
                                listView.setCanLoadMore(true);
                            }
                        } else {
                            listView.setCanLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; control still reaches showMessage, so the
                    // indicators stop.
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
            if (NetworkChecker.isAvailable(ShopWindowsActivity.this, true)) {
                pageNo = 1;
                pageCount = 0;
                // Rows are cleared and the adapter is notified before the request, so old rows
                // disappear while page 1 loads.
                items.clear();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
                loadData();
            } else {
                // When offline, only the pull animation and the progress indicator stop; the
                // current rows stay.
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
        // All three calls share one try, so an exception from one skips the calls after it and is
        // only printed.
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
        // With an empty message only visibility changes: the empty view shows exactly when the
        // list has no rows.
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
        // Recycling happens before super.onDestroy, while the list view and rows are still held.
        ViewRecycler.recycle(listView, items);
        super.onDestroy();
    }
}
