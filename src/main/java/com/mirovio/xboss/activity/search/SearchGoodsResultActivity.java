/*
 * Shows a two-column, paged grid of goods that match a keyword passed in the launching Intent,
 * with one page loaded per server request. handlerCreate builds the request parameters that all
 * requests share and starts the first loadProducts. Later pages come from the grid's load-more
 * callback. A sort or category change resets pageNo, totalPages and the products list before
 * loading again. Every request outcome ends in refreshEmptyState, which closes the progress
 * indicators and toggles the empty message. Picking another search type from the title popup
 * passes the keyword to the store search, records it in the store history and closes this screen.
 */
package com.mirovio.xboss.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.ProductAdapter2;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.loader.RequestType;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.widget.PageGridView;
import com.mirovio.xboss.widget.popupwindow.SearchPopupwindow;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SearchGoodsResultActivity extends BaseActivity {

    private Context context;
    private HttpRequest requestHelper;
    private PageGridView pageGridView;
    private Button searchTitleButton;
    private GridView gridView;
    private TextView emptyView, keywordView;
    private ProductAdapter2 productAdapter;
    private ImageButton filterButton;

    /**
     * Overwritten by the "type" Intent extra in handlerCreate and again by a title-popup choice;
     * it decides the empty-state text and the type passed back to the search screen.
     */
    private int type = ApiConstants.TYPE_GOODS;
    private String key = ""; // search key
    private RequestParams productParams = null;

    /**
     * Next page to request, starting at 1. It advances only after a response with at least one
     * item, so a failed or empty request asks for the same page on the next load.
     */
    private int pageNo = 1;
    /**
     * Page count derived from the last response's total size; it is compared with pageNo to decide
     * whether load-more stays enabled.
     */
    private int totalPages = 0;
    /**
     * Accumulates every page loaded since the last reset; the adapter is pointed at this same
     * list.
     */
    private ArrayList<ProductItem> products = new ArrayList<ProductItem>();

    /**
     * Built with this activity's handler in list mode. Its loading flag is set at the start of
     * each request and cleared in finishLoading.
     */
    private RequestType listLoader;

    @Override
    public View initContentView() {
        hasSuspendHome = true;
        this.context = this;
        requestHelper = new HttpRequest();
        return LayoutInflater.from(this).inflate(R.layout.search_goods_result, null, false);
    }

    @Override
    public void handlerCreate() {
        // Built once and reused by every page load, which only changes page number, keyword, sort
        // type and category on it. A sort chosen earlier therefore stays in effect after a
        // category change.
        productParams = new RequestParams();
        productParams.setAction("getAllSearch");
        productParams.setSearchType(ApiConstants.TYPE_GOODS + "");

        // Both extras are read without a null check, so the launching Intent must carry extras;
        // the key is shown in the title field and sent as the search keyword.
        type = this.getIntent().getExtras().getInt("type");
        key = this.getIntent().getExtras().getString("key");

        //list loader
        listLoader = new RequestType(this,
                handler,
                RequestType.LIST_MODE,
                RequestType.Kind.SEARCH_LIST);

        // gridView
        pageGridView = (PageGridView) findViewById(R.id.pull_refresh_gridview);
        // Reaching the end of the grid calls loadProducts again with the current pageNo.
        pageGridView.setOnLoadListener(loadMoreListener);
        gridView = pageGridView.getGridView();

        filterButton = (ImageButton) findViewById(R.id.bg_filter);
        filterButton.setOnClickListener(this);
        filterButton.setVisibility(View.VISIBLE);

        emptyView = (TextView) findViewById(R.id.txt_null);

        // set search key
        searchTitleButton = (Button) findViewById(R.id.btn_search_title);
        searchTitleButton.setOnClickListener(this);
        searchTitleButton.setText(R.string.goods);

        keywordView = (TextView) findViewById(R.id.edt_goods_search_content);
        keywordView.setText(key);
        keywordView.setOnClickListener(this);
        // gridView
        initGridView();

        // finishLoading dismisses this progress once the first request succeeds, fails or times
        // out.
        showProgress();

        // loading records immediately
        loadProducts();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_search_title:
                showPopupWindow(view);
                break;
            case R.id.bg_filter:
                NavigationUtils.toGoodsFilter(SearchGoodsResultActivity.this, "", key, true);
                break;
            // Tapping the keyword opens the search input with the current type and key, then
            // finishes this screen so results screens do not stack up.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initGridView() {
        // One spacing dimension is used for the row gaps, the column gaps and all four paddings of
        // the grid.
        int padding = getResources().getDimensionPixelSize(R.dimen.listview_spacing);

        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setNumColumns(2);
        gridView.setPadding(padding, padding, padding, padding);

        productAdapter = new ProductAdapter2(this, true, key);
        productAdapter.setData((Object) products);
        gridView.setAdapter(productAdapter);
    }

    private void loadProducts() {
        // Marks the loader busy and requests page pageNo. Every callback path below ends in
        // refreshEmptyState, which clears the busy flag.
        listLoader.setLoading(true);
        productParams.setPageNo(pageNo);

        try {
            // The keyword is URL-encoded as UTF-8 before it goes into the request; if encoding
            // throws, setKeyword is skipped for this call.
            String encodedKey = URLEncoder.encode(key, "UTF-8");
            productParams.setKeyword(encodedKey);
        } catch (Exception er) {
        }

        JSONObject paramJson = RequestBuilder.build(this, productParams);
        requestHelper.setParams(paramJson);
        requestHelper.execute(1, new JsonCallback() {
            @Override
            public void callBackJson(String stringJson) {
                try {
                    ProductGsonResult jsonResult = new Gson().fromJson(stringJson, ProductGsonResult.class);
                    if (jsonResult != null) {
                        if (jsonResult.getPage() != null) {
                            ProductPage page = jsonResult.getPage();
                            if (page.getDatas() != null) {
                                int totalSize = page.getDatas().getTotalSize();
                                // Ceiling division: a totalSize of 45 with a page size of 20 gives
                                // (45 + 19) / 20 = 3. After page 3 arrives, pageNo becomes 4,
                                // which exceeds 3, so load-more is switched off.
                                totalPages = (totalSize + productParams.getPageSize() - 1) / productParams.getPageSize();
                                List<ProductItem> items = page.getDatas().getItems();
                                // An empty or missing item list ends paging without advancing
                                // pageNo. A missing page or datas object leaves the load-more
                                // state as it was.
                                if (items != null && items.size() > 0) {
                                    pageNo += 1;
                                    if (pageNo > totalPages) {
                                        pageGridView.setCanLoadMore(false);
                                    } else {
                                        pageGridView.setCanLoadMore(true);
                                    }
                                    products.addAll(items);
                                    productAdapter.setData((Object) products);
                                    productAdapter.notifyDataSetChanged();
                                } else {
                                    pageGridView.setCanLoadMore(false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or processing exceptions are printed and swallowed, so control still
                    // reaches refreshEmptyState.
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
     * The empty message appears only when no products have loaded at all. Its text is set only for
     * the goods type; for other types it keeps the text it already has.
     */
    private void refreshEmptyState() {
        finishLoading();
        if (products.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (type == ApiConstants.TYPE_GOODS) {
                emptyView.setText(R.string.product_list_null);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void finishLoading() {
        dismissProgress();
        pageGridView.onLoadMoreComplete();
        listLoader.setLoading(false);
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A sort choice: the message object's string becomes the sort type, paging state
                // and the list are reset, and page 1 is requested again.
                case R.id.handler_type_sort:
                    pageNo = 1;
                    totalPages = 0;
                    gridView.setSelection(0);
                    products.clear();
                    pageGridView.setCanLoadMore(false);
                    productAdapter.setData(products);
                    String sortID = msg.obj.toString();
                    productParams.setSortType(sortID);
                    showProgress();
                    loadProducts();
                    break;
                // A type choice from the title popup created in showPopupWindow.
                case R.id.search_title_select:
                    handleSelectResult(msg.obj.toString());
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result for request code 10016, carrying a category id in the "param" extra. The
            // reset mirrors the sort case, and any sort type already set stays in productParams.
            case 10016:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String CatID = data.getStringExtra("param");

                    pageNo = 1;
                    totalPages = 0;
                    gridView.setSelection(0);
                    products.clear();
                    productAdapter.setData((Object) products);
                    pageGridView.setCanLoadMore(false);
                    productAdapter.notifyDataSetChanged();

                    productParams.setCategoryId(CatID);
                    showProgress();
                    loadProducts();
                }
                break;
        }
    }

    private PageGridView.OnLoadMoreListener loadMoreListener = new PageGridView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            loadProducts();
        }
    };

    /**
     * For any non-empty result this screen finishes, even when the network check fails or goods is
     * chosen again. Navigation to the store search happens only for a non-goods type. The result
     * must be numeric for parseInt.
     */
    private void handleSelectResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (NetworkChecker.isAvailable(this, true)) {
                type = Integer.parseInt(result);
                if (type != ApiConstants.TYPE_GOODS) {
                    NavigationUtils.toStoreSearch(this, type, key);
                    saveSearchHistory();
                }
            }
            finish();
        }
    }

    /**
     * Moves the keyword to the front of the store search history: stored "shoes\nbag\n" with key
     * "bag" becomes "bag\nshoes\n".
     */
    private void saveSearchHistory() {
        PreferenceUtils spu = new PreferenceUtils(this, "SearchHistory");
        String history = spu.getString("SearchStoreHistory", "");
        history = removeHistoryItem(history, key);
        spu.putString("SearchStoreHistory", key + "\n" + history);
    }

    // Returns the remaining history lines, each followed by a newline.
    private String removeHistoryItem(String value, String item) {
        // String.split drops trailing empty strings, so the final newline of a stored history adds
        // no empty entry.
        String[] histories = value.split("\n");
        List<String> history = new ArrayList<String>(Arrays.asList(histories));
        String newhistory = "";

        for (int i = 0; i < history.size(); i++) {
            // Matching is exact and case-sensitive, and every copy of item is dropped. A removal
            // shifts the next element into slot i, so i-- makes the loop examine that element
            // next.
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
