/*
 * Shows a two-column grid of products for the item passed in the intent, loading one page per
 * request and appending each page as the grid asks for more. handlerCreate builds the request
 * parameters and the grid before the first load, because the response callback writes into the
 * adapter and the page counters. pageIndex, pageCount and the products list are shared by every
 * load, and each successful page moves pageIndex forward. The theme comes from the first response
 * that carries one. showResult ends every request by stopping the progress indicator and choosing
 * between the grid and the empty text.
 */
package com.mirovio.xboss.activity.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.adapter.product.ProductListAdapter2;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.ThemeHeaderView;
import com.mirovio.xboss.component.config.RequestType;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XBossProductListActivity extends BaseActivity {

    /**
     * Header built in initViews; it receives the theme from the first response that has one.
     */
    private ThemeHeaderView themeHeader = null;
    private GridView gridView = null;
    private TextView emptyView = null;
    private TextView xbossButton = null;
    /**
     * The one list behind the adapter; pages are appended to it and never replaced.
     */
    private ArrayList<ProductItem> products = null;
    /**
     * Read from the intent extras in initContentView and dereferenced in handlerCreate, so the
     * intent must carry it under "item.key".
     */
    private Item item = null;
    private RequestParams params = null;
    /**
     * Rebuilt for each page, because it includes the current pageIndex.
     */
    private JSONObject requestJson = null;
    private HttpRequest requester = null;
    /**
     * Next page to request, starting at 1; it goes up only after a page returns items.
     */
    private int pageIndex = 1;
    /**
     * Total page count, recomputed from totalSize on each response; it stays 0 until one arrives.
     */
    private int pageCount = 0;

    private BaseItemAdapter adapter;
    private PageGridView pageGridView;

    private Theme theme;

    @Override
    public View initContentView() {
        // getExtras() is used without a null check, so opening the activity without extras throws
        // here.
        item = (Item) getIntent().getExtras().getSerializable("item.key");
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_xboss, null, false);
        hasBottomMenu = false;
        hasSuspendHome = true;
        return contentView;
    }

    @Override
    public void handlerCreate() {
        products = new ArrayList<>();
        setButtonRightVisibility(View.VISIBLE);
        setButtonRightText(R.string.Caption);

        params = new RequestParams();
        params.setMethod("getProductList");
        params.setCode("14-0");
        params.setRequestType(RequestType.LIST_TYPE);
        // The item name is sent as the request name; a null name is passed through as it is.
        params.setName(item.getName());

        // One requester serves every page; loadProducts replaces its request JSON before each
        // execute.
        requester = new HttpRequest();

        // Must run before setupGrid, which uses the gridView found here.
        initViews();
        setSuspendHomeMargin(getResources().getDimensionPixelSize(R.dimen.dim17), getResources().getDimensionPixelSize(R.dimen.dim80));

        setupGrid();

        showProgress();
        // The first page is requested here; later pages come from loadMoreListener.
        loadProducts();
    }

    private void initViews() {
        if (!TextUtils.isEmpty(item.getName())) {
            setTitle(item.getName());
        } else {
            setTitle(R.string.productlist_title);
        }

        pageGridView = (PageGridView) findViewById(R.id.pull_refresh_gridview);
        // loadMoreListener is a field initializer, so it already exists when this runs.
        pageGridView.setOnLoadListener(loadMoreListener);
        gridView = pageGridView.getGridView();

        emptyView = (TextView) findViewById(R.id.txt_null);
        // Created without being added to a layout here; only setTheme is called on it later.
        themeHeader = new ThemeHeaderView(this);

        ImageView topImageView = new ImageView(this);
        topImageView.setImageResource(R.drawable.ic_shenma_banner);
        topImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The banner is added to the grid's top area, above the products.
        pageGridView.addTopView(topImageView);

        xbossButton = (TextView) findViewById(R.id.txt_xboss);
        // Clicks are passed to customOnClick, which opens the item for this button's id.
        xbossButton.setOnClickListener(this);
    }

    /**
     * Each load-more call reuses loadProducts, so it asks for whatever page pageIndex points at.
     */
    private PageGridView.OnLoadMoreListener loadMoreListener = new PageGridView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadProducts();
        }
    };

    private void loadProducts() {
        // The page number is set on the shared params before the request is built, so the JSON
        // asks for the current page.
        params.setPageIndex(pageIndex);
        requestJson = RequestBuilder.buildPagedRequest(this, params);
        requester.setRequestJson(requestJson);
        requester.execute(1, new JsonCallback() {

            @Override
            public void callBackJson(String result) {
                try {
                    Gson g = new Gson();
                    ProductGsonResult productsResult = g.fromJson(result, ProductGsonResult.class);

                    // A response without page or datas skips the update; showResult below still
                    // runs.
                    if (productsResult != null && productsResult.getPage() != null && productsResult.getPage().getDatas() != null) {
                        ProductPage productPage = productsResult.getPage();
                        int totalCount = productPage.getDatas().getTotalSize();
                        // Ceiling division: totalSize 45 with page size 20 gives (45 + 19) / 20 =
                        // 3 pages.
                        pageCount = (totalCount + params.getPageSize() - 1) / params.getPageSize();

                        // The theme is taken only while none is stored; if the first page has
                        // none, a later page can still supply it.
                        if (theme == null) {
                            theme = productPage.getTheme();
                            themeHeader.setTheme(theme);
                        }

                        List<ProductItem> productList = productPage.getDatas().getItems();
                        if (productList != null && productList.size() > 0) {
                            // pageIndex goes up only when items arrive, so an empty page asks for
                            // the same index again.
                            pageIndex++;
                            products.addAll(productList);
                            adapter.setItems(products);
                            adapter.notifyDataSetChanged();

                            // With 3 pages, loading page 3 sets pageIndex to 4, which is greater
                            // than 3, so load-more is turned off.
                            if (pageIndex > pageCount) {
                                pageGridView.setCanLoadMore(false);
                            } else {
                                pageGridView.setCanLoadMore(true);
                            }
                        } else {
                            // An empty item list ends paging, whatever totalSize said.
                            pageGridView.setCanLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    // A parse error is printed and ignored; products keeps the pages already
                    // loaded.
                    e.printStackTrace();
                }
                // Runs on success and on a caught error alike, so the spinner always stops.
                showResult("");
            }

            @Override
            public void fail(String msg) {
                // The failure message becomes a toast if products are shown, or the empty-view
                // text if not.
                showResult(msg);
            }

            @Override
            public void timeOut(Object data) {
                showResult("");
            }

        });
    }

    /**
     * Stops both the first-load progress and the grid's load-more indicator, since the same
     * callback serves both.
     */
    private void finishLoading() {
        dismissProgress();
        pageGridView.onLoadMoreComplete();
    }

    /**
     * Called with an empty msg, this only switches visibility; the empty view then keeps its
     * existing text.
     */
    private void showResult(String msg) {
        finishLoading();

        if (products.size() > 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(this, msg);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                emptyView.setText(msg);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void setupGrid() {
        gridView.setNumColumns(2);
        // The adapter gets the same products list that loadProducts later appends to.
        adapter = new ProductListAdapter2(this, true, item.getName());
        adapter.setItems(products);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onClickTitleRightButton(View view) {
        // Opens a rules page bundled in the app assets.
        NavigationUtils.openUrl((Context) this, "file:///android_asset/shenma_rule.html");
    }

    @Override
    protected void customOnClick(View view) {
        // Only the button registered in initViews is handled; other ids are ignored.
        if (view.getId() == R.id.txt_xboss) {
            NavigationUtils.openXBoss(this, item);
        }
    }

    @Override
    protected void onDestroy() {
        // The grid and list are passed to ViewRecycler before super.onDestroy runs.
        ViewRecycler.recycleGrid(gridView, products);
        super.onDestroy();
    }

}
