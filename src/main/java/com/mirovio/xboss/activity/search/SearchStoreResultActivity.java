/*
 * Shows a paged list of store search results for the keyword and type taken from the launching
 * Intent. handlerCreate wires the views and the adapter. initParams then builds the request
 * parameters once and starts the first loadStores. Further pages come from the list's load-more
 * callback, which is attached only after a response shows that more pages remain. Every request
 * outcome ends in refreshEmptyState, which switches between the list and the empty layout.
 * Choosing goods from the title popup passes the keyword to the goods search, records it in the
 * goods history and closes this screen.
 */
package com.mirovio.xboss.activity.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.search.SearchStoreResultAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.search.SearchResultGsonResult;
import com.mirovio.xboss.entity.search.SearchResultItem;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.widget.CustomListView;
import com.mirovio.xboss.widget.popupwindow.SearchPopupwindow;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SearchStoreResultActivity extends BaseActivity {

    private Context context;
    private HttpRequest requestHelper;
    private Button searchTitleButton;
    private TextView keywordView;
    private RelativeLayout listLayout;
    private LinearLayout emptyLayout;
    private ImageButton filterButton;
    private CustomListView listView;
    private SearchStoreResultAdapter adapter;

    private RequestParams storeParams;
    /**
     * Holds the JSON built for the most recent request; it is rebuilt on every loadStores call.
     */
    private JSONObject requestJson;

    private int type = ApiConstants.TYPE_GOODS;
    private String key = ""; // search key

    /**
     * Next page to request; it advances only after a response that returns items.
     */
    private int pageNo = 1;
    private int totalPages = 0;
    private ArrayList<SearchResultItem> stores = new ArrayList<SearchResultItem>();

    @Override
    public View initContentView() {
        this.context = this;
        requestHelper = new HttpRequest();
        return LayoutInflater.from(this).inflate(R.layout.search_store_result, null, false);
    }

    @Override
    public void handlerCreate() {
        // Extras are read without a null check. Unlike the goods screen, this type is also sent as
        // the server's search type in initParams.
        type = this.getIntent().getExtras().getInt("type");
        key = this.getIntent().getExtras().getString("key");

        listView = (CustomListView) findViewById(R.id.lv_search_result);
        emptyLayout = (LinearLayout) findViewById(R.id.ln_no_record_store);
        listLayout = (RelativeLayout) findViewById(R.id.ln_list);

        filterButton = (ImageButton) findViewById(R.id.bg_filter);
        // INVISIBLE hides the filter button but keeps its space in the layout; this screen gives
        // it no click listener.
        filterButton.setVisibility(View.INVISIBLE);
        // set search key
        searchTitleButton = (Button) findViewById(R.id.btn_search_title);
        searchTitleButton.setOnClickListener(this);
        searchTitleButton.setText(R.string.store);

        keywordView = (TextView) findViewById(R.id.edt_goods_search_content);
        keywordView.setText(key);
        keywordView.setOnClickListener(this);

        // The adapter gets the same stores list that responses append to.
        adapter = new SearchStoreResultAdapter(context);
        adapter.setItems(stores);
        listView.setAdapter(adapter);

        initParams();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_search_title:
                showPopupWindow(view);
                break;
            // Tapping the keyword returns to the search input with the current type and key, then
            // finishes this screen.
            case R.id.edt_goods_search_content:
                NavigationUtils.toSearch(context, type, key);
                finish();
                break;
        }
    }

    @Override
    protected void customOnClick(View view) {
    }

    private void showPopupWindow(View view) {
        SearchPopupwindow popupDialog = new SearchPopupwindow(this, handler, searchTitleButton);
        popupDialog.initPopuptWindow(view);
    }

    /**
     * Must run after type and key are read, because both go into the parameters. It then shows
     * progress and requests page 1.
     */
    private void initParams() {
        storeParams = new RequestParams();
        storeParams.setAction("getAllSearch");
        storeParams.setSearchType(String.valueOf(type));

        try {
            // The keyword is URL-encoded as UTF-8; if encoding throws, setKeyword is skipped.
            String encodedKey = URLEncoder.encode(key, "UTF-8");
            storeParams.setKeyword(encodedKey);
        } catch (Exception er) {
        }

        showProgress();

        // loading records immediately
        loadStores();
    }

    @Override
    protected void onResume() {
        // Re-reads type and key and resets the title and keyword text on every resume. This relies
        // on handlerCreate having assigned those views first. storeParams is not rebuilt here, so
        // requests keep the values set in initParams.
        super.onResume();
        type = this.getIntent().getExtras().getInt("type");
        key = this.getIntent().getExtras().getString("key");

        searchTitleButton.setText(R.string.store);

        keywordView.setText(key);
    }

    private void loadStores() {
        storeParams.setPageNo(pageNo);
        requestJson = RequestBuilder.build(context, storeParams);
        requestHelper.setParams(requestJson);
        requestHelper.execute(1, new JsonCallback() {
            @Override
            public void callBackJson(String stringJson) {
                try {
                    SearchResultGsonResult jsonResult = new Gson().fromJson(stringJson, SearchResultGsonResult.class);
                    if (jsonResult != null) {
                        if (jsonResult.getPage() != null) {
                            // The datas object and a non-empty item list are both required. Any
                            // failed check turns load-more off without advancing pageNo.
                            if (jsonResult.getPage().getDatas() != null && jsonResult.getPage().getDatas().getItems() != null && jsonResult.getPage().getDatas().getItems().size() > 0) {
                                int totalSize = jsonResult.getPage().getDatas().getTotalSize();
                                // Ceiling division: a totalSize of 21 with a page size of 10 gives
                                // (21 + 9) / 10 = 3 pages.
                                totalPages = (totalSize + storeParams.getPageSize() - 1) / storeParams.getPageSize();
                               List<SearchResultItem> items = jsonResult.getPage().getDatas().getItems();
                                pageNo += 1;
                                if (pageNo > totalPages) {
                                    listView.setCanLoadMore(false);
                                } else {
                                    // Attached here rather than in handlerCreate, so the list can
                                    // ask for more only after a response shows another page
                                    // exists. It is set again on each such response.
                                    listView.setOnLoadListener(loadMoreListener);
                                    listView.setCanLoadMore(true);
                                }
                                stores.addAll(items);
                                adapter.setItems(stores);
                                adapter.notifyDataSetChanged();
                            } else {
                                listView.setCanLoadMore(false);
                            }
                        } else {
                            listView.setCanLoadMore(false);
                        }
                    } else {
                        listView.setCanLoadMore(false);
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, so refreshEmptyState still runs.
                    e.printStackTrace();
                }
                refreshEmptyState();
            }

            @Override
            public void fail(String msg) {
                refreshEmptyState();
            }

            @Override
            public void timeOut(Object msg) {
                refreshEmptyState();
            }
        });
    }

    /**
     * Runs after every response, failure or timeout. With no stores the list layout becomes
     * INVISIBLE, keeping its space, and the empty layout is shown.
     */
    private void refreshEmptyState() {
        dismissProgress();
        listView.onLoadMoreComplete();
        if (stores.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.INVISIBLE);
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // This handler reacts only to a type choice from the title popup.
                case R.id.search_title_select:
                    handleSelectResult(msg.obj.toString());
                    break;
            }

            return false;
        }
    });

    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadStores();
        }
    };

    /**
     * The reverse of the goods screen: it navigates only when goods is chosen, but it finishes for
     * any non-empty result, even when the network check fails. The result must be numeric for
     * parseInt.
     */
    private void handleSelectResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (NetworkChecker.isAvailable(this, true)) {
                type = Integer.parseInt(result);
                if (type == ApiConstants.TYPE_GOODS) {
                    NavigationUtils.toSearch(this, type, key);
                    saveSearchHistory();
                }
            }
            finish();
        }
    }

    /**
     * Moves the keyword to the front of the goods history: stored "shoes\nbag\n" with key "bag"
     * becomes "bag\nshoes\n".
     */
    private void saveSearchHistory() {
        PreferenceUtils spu = new PreferenceUtils(this, "SearchHistory");
        String history = spu.getString("SearchGoodsHistory", "");
        history = removeHistoryItem(history, key);
        spu.putString("SearchGoodsHistory", key + "\n" + history);
    }

    // Returns the remaining history lines, each followed by a newline.
    private String removeHistoryItem(String value, String item) {
        String[] histories = value.split("\n");
        List<String> history = new ArrayList<String>(Arrays.asList(histories));
        String newhistory = "";

        for (int i = 0; i < history.size(); i++) {
            // Matching is exact, and every copy is dropped. i-- re-examines the element that the
            // removal shifted into slot i.
            if (item.equals(history.get(i))) {
                history.remove(i);
                i--;
            } else {
                newhistory += history.get(i) + "\n";
            }
        }
        return newhistory;
    }
}
