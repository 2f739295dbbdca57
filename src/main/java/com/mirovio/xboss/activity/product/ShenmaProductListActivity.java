/*
 * Shows the fixed "神码专区" product list in a CustomListView, requesting "getProductList" for id
 * "14-0" with the SHENMA sort and appending each returned page. handlerCreate renames the incoming
 * item, builds the views, then builds requestParams and sends the first request; loadProducts
 * turns load-more on or off from the page count each response reports. Every callback ends in
 * showLoadResult, which closes the progress, refresh and load-more states and toggles the empty
 * text and the banner.
 */
package com.mirovio.xboss.activity.product;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.ProductListAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.filter.RequestType;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * "神码专区"商品列表
 */
public class ShenmaProductListActivity extends BaseActivity {

    private CustomListView listView;
    private ProductListAdapter adapter;
    private TextView emptyText;
    /**
     * Holds all loaded pages; the adapter is given this list and re-notified after each append.
     */
    private ArrayList<Item> items = new ArrayList<Item>();
    private RequestParams requestParams = null;
    private JSONObject responseJson = null;
    private HttpRequest jsonRequest = null;
    /**
     * 1-based index of the next page to request; advances only when a response carries items.
     */
    private int pageIndex = 1;
    private int pageCount = 0;
    private ImageView bannerView = null;

    private Item item;

    @Override
    public View initContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_theme, null, false);

        hasBottomMenu = false;
        hasSuspendHome = true;
        return view;
    }

    @Override
    public void handlerCreate() {
        // The name is overwritten before initViews so the title and the adapter both use the zone
        // name; the extras must hold an Item under "item.key", since item is dereferenced without
        // a check.
        item = (Item) getIntent().getExtras().getSerializable("item.key");
        item.setName("神码专区");
        initViews();

        requestParams = new RequestParams();
        requestParams.setMethod("getProductList");
        requestParams.setId("14-0");//设置固定item.Id=14-0，请求神码专区列表
        requestParams.setSort(RequestType.SHENMA);//设置产品排序方式(神码排序)
        // No type is set here; the request carries method, fixed id, sort and name, plus the page
        // set in loadProducts.
        requestParams.setName(item.getName());

        jsonRequest = new HttpRequest();
        showProgress();
        loadProducts();
    }

    private void initViews() {
        // 头部标题
        setTitle(item.getName());

        // 右侧按钮
        setButtonRightVisibility(View.VISIBLE);
        setButtonRightText(R.string.Caption);

        emptyText = (TextView) findViewById(R.id.txt_null);
        listView = (CustomListView) findViewById(R.id.lvw_theme);
        //banner
        bannerView = new ImageView(this);
        bannerView.setImageResource(R.drawable.ic_shenma_banner);
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerView.setVisibility(View.GONE);//暂不显示
        // Added as a non-selectable header before the adapter is set; showLoadResult shows it only
        // when items exist.
        listView.addHeaderView(bannerView, null, false);

        adapter = new ProductListAdapter(this, item.getName());
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

    /**
     * 请求商品列表
     */
    private void loadProducts() {
        requestParams.setPage(pageIndex);
        responseJson = RequestBuilder.buildJson(this, requestParams);
        jsonRequest.setParams(responseJson);
        jsonRequest.send(1, new JsonCallback() {
            @Override
            public void callBackJson(String result) {
                try {
                    ProductGsonResult gsonResult = new Gson().fromJson(result, ProductGsonResult.class);
                    if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
                        ProductPage page = gsonResult.getPage();
                        int total = page.getDatas().getTotalSize();
                        // Ceiling division: total 25 with page size 10 gives (25 + 9) / 10 = 3
                        // pages.
                        pageCount = (total + requestParams.getPageSize() - 1) / requestParams.getPageSize();

                        List<ProductItem> resultList = page.getDatas().getItems();
                        if (resultList != null && resultList.size() > 0) {
                            pageIndex++;
                            items.addAll(resultList);
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();

                            if (pageIndex > pageCount) {
                                listView.setCanLoadMore(false);
                            } else {
                                // The load-more listener is attached only once a response shows
                                // further pages, so the list cannot ask for more before the first
                                // page arrives.
                                listView.setOnLoadListener(loadMoreListener);
                                listView.setCanLoadMore(true);
                            }
                        } else {
                            // An empty page ends paging regardless of pageCount.
                            listView.setCanLoadMore(false);
                        }
                    }
                } catch (Exception e) {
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
     * 关闭加载
     */
    private void finishLoading() {
        // Wrapped so a failure in the list's completion calls is only logged and showLoadResult
        // still updates the empty text and banner.
        try {
            // 收起"正在载入.."progress
            dismissProgress();
            // 收起刷新
            listView.onRefreshComplete();
            // 收起载入更多footer
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载结果
     */
    private void showLoadResult(String errorMsg) {
        finishLoading();
        if (items.size() > 0) {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.show(this, errorMsg);
            }
            emptyText.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                emptyText.setText(errorMsg);
            }
            emptyText.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
        }
    }

    CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // No check of its own; whether it fires is governed by setCanLoadMore in loadProducts.
            loadProducts();
        }
    };

    @Override
    protected void onClickTitleRightButton(View v) {
        // Opens a rules page bundled in the app's assets.
        NavigationUtils.openWebPage(this, "file:///android_asset/shenma_rule.html");
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy while listView and items are still set.
        ViewRecycler.recycleListView(listView, items);
        super.onDestroy();
    }

    @Override
    protected void customOnClick(View v) {
    }
}
