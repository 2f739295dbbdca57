/*
 * Shows a paged product list in a GridView for the Item passed in the launching intent, fetching
 * pages of "getProductList" from the server and appending them as the user scrolls. handlerCreate
 * builds a RequestParams from the item, then initViews and setupAdapter prepare the UI before
 * loadProducts sends the first request. Sort, filter and layout-switch events arrive through
 * messageHandler, and a filter result can also come back through onActivityResult; sort and filter
 * reset the paging state and the item list before reloading. pageIndex, pageCount, hasMore and the
 * footer's visibility are shared state that decides whether reaching the end of the grid starts
 * another request.
 */
package com.mirovio.xboss.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.ProductAdapter2;
import com.mirovio.xboss.listener.EndlessScrollListener;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.filter.ShopSearchComponent;
import com.mirovio.xboss.component.filter.RequestType;
import com.mirovio.xboss.component.ScanHintComponent;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品列表
 */
public class ProductListActivity extends BaseActivity {

    private GridView gridView;
    private ProductAdapter2 adapter;
    private TextView emptyText = null;
    /**
     * Accumulates every page loaded so far; the adapter is handed this same list, so clearing it
     * before a reload empties the display once the adapter is notified.
     */
    private ArrayList<ProductItem> productItems = new ArrayList<ProductItem>();
    private RequestType sortComponent;

    private LinearLayout titleContainer;
    private View topView = null;
    private View footerView;
    /**
     * Reused for every request; after handlerCreate sets method, id, name and type, only page,
     * sort and filter change.
     */
    private RequestParams requestParams = null;
    private JSONObject responseJson = null;
    private HttpRequest jsonRequest = null;
    /**
     * 1-based index of the next page to request; incremented only when a response brings at least
     * one item.
     */
    private int pageIndex = 1;
    private int pageCount = 0;
    /**
     * Set from each response; onLoadMore requests another page only while this is true.
     */
    private boolean hasMore = false;

    private Item item;
    private ShopSearchComponent shopSearchComponent;
    private View coverView;

    @Override
    public View initContentView() {
        // If the extra is absent, item is null and handlerCreate does nothing at all; a missing
        // extras bundle would throw here instead.
        item = (Item) getIntent().getExtras().getSerializable(
                "item.key");
        View v = LayoutInflater.from(this).inflate(R.layout.activity_productlist, null, false);

        hasBottomMenu = false;
        hasSuspendHome = true;
        return v;
    }

    @Override
    public void handlerCreate() {
        if (item != null) {
            // A null type is replaced by an empty string so that the later
            // item.getType().equals(...) in initViews cannot throw.
            if (item.getType() == null)
                item.setType("");
            requestParams = new RequestParams();
            requestParams.setMethod("getProductList");
            requestParams.setId(item.getId());
            requestParams.setName(item.getName());
            requestParams.setType(item.getType());
            jsonRequest = new HttpRequest();
            // initViews must run before setupAdapter, which reads sortComponent and gridView, and
            // both must precede loadProducts, which updates sortComponent and the adapter.
            initViews();
            setupAdapter();
            showProgress();
            loadProducts();

            // Runs after initViews so the scan title replaces the item name set there, and because
            // coverView is only looked up in initViews.
            if (getIntent().getExtras().getBoolean("isFlashMedia")) {
                new ScanHintComponent(this, baseHandler);
                coverView.setVisibility(View.VISIBLE);
                setTitle("扫码信息");
            } else {
                coverView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (!TextUtils.isEmpty(item.getType())
                && "shop_seach".equals(item.getType())) {
            // Only the request type is cleared; item keeps "shop_seach", so the later checks in
            // this class still take the shop-search branch.
            requestParams.setType("");
            topView = LayoutInflater.from(this).inflate(
                    R.layout.include_shop_search_product_top, null);
        } else {
            topView = LayoutInflater.from(this).inflate(R.layout.include_top,
                    null);
        }
        titleContainer = (LinearLayout) findViewById(R.id.llyt_titles);
        titleContainer.addView(topView);
        initTitle();

        if (!TextUtils.isEmpty(item.getName())) {
            setTitle(item.getName());
        } else {
            setTitle(R.string.productlist_title);
        }

        gridView = (GridView) findViewById(R.id.pull_refresh_gridview);
        // The wrapper calls scrollListener.onLoadMore, which decides from hasMore and footer
        // visibility whether to load.
        gridView.setOnScrollListener(new EndlessScrollListener(scrollListener));
        footerView = (LinearLayout) findViewById(R.id.llyt_gridview_footer);
        emptyText = (TextView) findViewById(R.id.txt_null);
        coverView = findViewById(R.id.include_cover);

        // 排序组件
        sortComponent = new RequestType(this, messageHandler);
        // Starts from RequestType.DEFALUT; a later sort message replaces it.
        requestParams.setSort(RequestType.DEFALUT);

        // 店铺搜索组件 或 筛选组件
        if (item.getType().equals("shop_seach")) {
            shopSearchComponent = new ShopSearchComponent(this,
                    messageHandler, item);
        } else {
            setImageRightImageResource(R.drawable.btn_filter_selector);
            setImageRightVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求商品列表
     */
    private void loadProducts() {
        // Marks the sort component busy until finishLoading clears it; every callback path ends in
        // showLoadResult, which calls finishLoading.
        sortComponent.setLoading(true);
        requestParams.setPage(pageIndex);
        responseJson = RequestBuilder.buildJson(this,
                requestParams);
        jsonRequest.setParams(responseJson);
        jsonRequest.send(1, new JsonCallback() {
            @Override
            public void callBackJson(String result) {
                try {
                    ProductGsonResult gsonResult = new Gson().fromJson(
                            result, ProductGsonResult.class);
                    if (gsonResult != null && gsonResult.getPage() != null
                            && gsonResult.getPage().getDatas() != null) {
                        ProductPage page = gsonResult.getPage();
                        int total = page.getDatas().getTotalSize();
                        // Ceiling division: total 45 with page size 20 gives (45 + 19) / 20 = 3
                        // pages.
                        pageCount = (total + requestParams.getPageSize() - 1)
                                / requestParams.getPageSize();

                        List<ProductItem> resultList = page.getDatas()
                                .getItems();
                        if (resultList != null && resultList.size() > 0) {
                            pageIndex++;
                            productItems.addAll(resultList);
                            adapter.setData(productItems);
                            adapter.notifyDataSetChanged();

                            // pageIndex already points at the next page, so after page 3 of 3 it
                            // is 4 and no pages remain.
                            if (pageIndex > pageCount) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                        } else {
                            // An empty page stops further paging even if pageCount suggests more.
                            hasMore = false;
                        }
                    }
                } catch (Exception e) {
                    // A parse or data error is only logged, and control still reaches
                    // showLoadResult so the progress and footer are hidden.
                    e.printStackTrace();
                }
                showLoadResult("");
            }

            @Override
            public void fail(String error) {
                showLoadResult("");
            }

            @Override
            public void timeOut(Object result) {
                showLoadResult("");
            }
        });
    }

    /**
     * 加载完成，收起Progress
     */
    private void finishLoading() {
        dismissProgress();
        // Hiding the footer also reopens onLoadMore, which treats a visible footer as a request in
        // progress.
        footerView.setVisibility(View.GONE);
        sortComponent.setLoading(false);
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        if (adapter != null)
            adapter = null;
        // True selects a two-column grid with spacing, padding and the list background; false a
        // single column on white.
        boolean nightMode = sortComponent.isGridMode();
        if (nightMode) {
            int spacing = getResources().getDimensionPixelSize(
                    R.dimen.listview_spacing);
            gridView.setVerticalSpacing(spacing);
            gridView.setHorizontalSpacing(spacing);
            gridView.setNumColumns(2);
            gridView.setPadding(spacing, spacing, spacing, spacing);// 设置四周边框
            gridView.setBackgroundColor(getResources().getColor(
                    R.color.background_color_list));
        } else {
            gridView.setVerticalSpacing(0);
            gridView.setHorizontalSpacing(0);
            gridView.setNumColumns(1);
            gridView.setPadding(0, 0, 0, 0);
            gridView.setBackgroundColor(Color.WHITE);
        }
        // A new adapter is built on each call because the grid or list choice is passed at
        // construction; it shares productItems, so loaded items survive a layout switch.
        adapter = new ProductAdapter2(this, nightMode, item.getName());
        adapter.setData(productItems);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10016:
                // For request code 10016 the returned "param" extra becomes the filter, and the
                // list restarts from page 1 as it does for a filter message.
                if (resultCode == RESULT_OK && data != null) {
                    String keywords = data.getStringExtra("param");
                    pageIndex = 1;
                    pageCount = 0;
                    gridView.setSelection(0);
                    productItems.clear();
                    requestParams.setFilter(keywords);
                    showProgress();
                    loadProducts();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示加载结果
     *
     * @param errorMsg 错误信息。
     */
    private void showLoadResult(String errorMsg) {
        // 加载完成关闭ProgressDialog
        finishLoading();
        // 显示结果
        if (productItems.size() > 0) {
            // A non-empty message becomes a toast when items are already shown, or goes into the
            // empty text otherwise; each caller in this class passes an empty string, so only
            // visibility changes.
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.show(this, errorMsg);
            }
            emptyText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                emptyText.setText(errorMsg);
            }
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created at construction, before initViews hands it to the sort and shop-search components;
     * sort and filter messages must carry a non-null obj because toString is called on it.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.handler_type_sort:
                    // Resetting paging and clearing the list makes the next response replace the
                    // old results rather than append to them.
                    pageIndex = 1;
                    pageCount = 0;
                    gridView.setSelection(0);
                    productItems.clear();
                    adapter.setItems(productItems);
                    String resortString = msg.obj.toString();
                    requestParams.setSort(resortString);
                    showProgress();
                    loadProducts();
                    break;
                case R.id.handler_type_filter:
                    pageIndex = 1;
                    pageCount = 0;
                    gridView.setSelection(0);
                    productItems.clear();
                    adapter.setItems(productItems);
                    String filterString = msg.obj.toString();
                    requestParams.setFilter(filterString);
                    showProgress();
                    loadProducts();
                    break;
                case R.id.handler_type_change:
                    // 切换列表/网格显示
                    setupAdapter();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    EndlessScrollListener.LoadMoreCallback scrollListener = new EndlessScrollListener.LoadMoreCallback() {
        @Override
        public void onLoadMore() {
            // A visible footer means a load-more request is already in flight, so this guard stops
            // a second request for the same page; NetworkChecker must also report a connection.
            if (hasMore && footerView.getVisibility() != View.VISIBLE
                    && NetworkChecker.isConnected(ProductListActivity.this, true)) {
                footerView.setVisibility(View.VISIBLE);
                loadProducts();
            }
        }
    };

    @Override
    protected void customOnClick(View v) {
    }

    /**
     * 商品筛选
     */
    @Override
    protected void onClickTitleRightImage(View v) {
        // 筛选
        if (!TextUtils.isEmpty(item.getType()) && "shop_seach".equals(item.getType())) {
            // The item id is passed either way; the last argument is false for a shop search and
            // true otherwise.
            NavigationUtils.openFilter(this, item.getId(), "", false);
        } else {
            NavigationUtils.openFilter(this, item.getId(), "", true);
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles before super.onDestroy while gridView and productItems are still set.
        ViewRecycler.recycleGridView(gridView, productItems);
        super.onDestroy();
    }
}
