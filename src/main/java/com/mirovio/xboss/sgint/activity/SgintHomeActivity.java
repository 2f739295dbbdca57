/*
 * Lists products for the Item passed in the intent, fetched from the getProductList action in
 * pages of 20 into a sticky list view. handlerCreate sends no request. Loading starts when
 * handleMessage receives a filter or http-callback message, and a filter message resets paging and
 * clears the list before it reloads. loadGeneration guards against stale replies: each request
 * remembers the generation it started in, and its reply is dropped if a filter change has bumped
 * the generation since. PageHelper is built with baseHandler and is paused and resumed along with
 * the activity.
 */
package com.mirovio.xboss.sgint.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.ProductAdapter2;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.sgint.helper.PageHelper;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.StickyCustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SgintHomeActivity extends BaseActivity {
    private Item item;
    private StickyCustomListView listView;
    private TextView emptyText;
    private ProductAdapter2 productAdapter;
    private PageHelper pageHelper;
    private ArrayList<ProductItem> products = new ArrayList<ProductItem>();
    private RequestParams request = null;
    private JSONObject resultJson = null;
    private HttpRequest httpRequest = null;
    private int pageIndex = 1;
    private int pageCount = 0;
    /**
     * Raised on every filter change; replies to requests sent under an older value are ignored.
     */
    private int loadGeneration = 0;

    @Override
    public View initContentView() {
        View v = LayoutInflater.from(this).inflate(
                R.layout.activity_sgint_home, null, false);
        hasSuspendHome = true;
        hasSuspendShopCar = true;
        return v;
    }

    @Override
    public void handlerCreate() {
        // The launching intent must carry extras with an Item under item.key; otherwise this line
        // throws before any view is set up.
        item = (Item) getIntent().getExtras().getSerializable(
                "item.key");
        // initViews runs first because it reads item for the title and the adapter; request setup
        // follows.
        initViews();
        request = new RequestParams();
        request.setAction("getProductList");
        request.setItemId(item.getId());

        request.setItemName(item.getName());
        request.setPageSize(20);
        httpRequest = new HttpRequest();
        // The progress dialog stays up until the first load, started from handleMessage, finishes.
        showProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageHelper is created only in initViews, so the null check covers lifecycle calls that
        // come before it.
        if (pageHelper != null) {
            pageHelper.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageHelper != null) {
            pageHelper.pause();
        }
    }

    @Override
    protected void customOnClick(View v) {

    }

    private void initViews() {
        setTitle(item.getName());
        pageHelper = new PageHelper(this, baseHandler);
        emptyText = (TextView) findViewById(R.id.txt_null);
        listView = (StickyCustomListView) findViewById(R.id.lvw_products);
        productAdapter = new ProductAdapter2(this, false, item.getName());
        productAdapter.setData(products);
        listView.setAdapter(productAdapter);
    }

    private void loadData() {
        request.setPageIndex(pageIndex);
        // Captured before sending, so the callback can compare it with loadGeneration when the
        // reply arrives.
        final int generation = loadGeneration;
        resultJson = RequestBuilder.buildRequest(this, request);
        httpRequest.setParams(resultJson);
        httpRequest.send(1,
                new JsonCallback() {

                    public void callBackJson(String json) {
                        // A stale reply returns before showMessage, leaving the progress dialog to
                        // the newer load started by the filter change.
                        if (generation != loadGeneration) {
                            return;
                        }
                        try {
                            ProductGsonResult gsonResult = new Gson()
                                    .fromJson(json,
                                            ProductGsonResult.class);
                            if (gsonResult != null && gsonResult.getPage() != null
                                    && gsonResult.getPage().getDatas() != null) {
                                ProductPage page = gsonResult.getPage();
                                int totalSize = page.getDatas()
                                        .getTotalSize();
                                // Ceiling division: a totalSize of 45 with page size 20 gives (45
                                // + 19) / 20 = 3 pages.
                                pageCount = (totalSize
                                        + request.getPageSize() - 1)
                                        / request.getPageSize();

                                List<ProductItem> list = page
                                        .getDatas().getItems();
                                if (list != null && list.size() > 0) {
                                    pageIndex++;
                                    products.addAll(list);
                                    productAdapter.setData(products);
                                    productAdapter.notifyDataSetChanged();

                                    // Only the page count decides here: after three pages of a
                                    // 45-item total, pageIndex is 4 and loading stops.
                                    if (pageIndex > pageCount) {
                                        listView.setCanLoadMore(false);
                                    } else {
                                        listView.setOnLoadListener(loadMoreListener);
                                        listView.setCanLoadMore(true);
                                    }
                                } else {
                                    // An empty page turns load-more off without advancing
                                    // pageIndex.
                                    listView.setCanLoadMore(false);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are printed and the method still reaches showMessage.
                            e.printStackTrace();
                        }
                        showMessage("");
                    }

                    public void fail(String message) {
                        // The failure text is dropped, so when nothing is listed a failed load
                        // shows the empty view with its existing text.
                        showMessage("");
                    }

                    public void timeOut(Object reqType) {
                        showMessage("");
                    }

                });
    }

    private StickyCustomListView.OnLoadMoreListener loadMoreListener = new StickyCustomListView.OnLoadMoreListener() {
        public void onLoadMore() {
            loadData();
        }
    };

    /**
     * Dismisses the progress dialog and ends the list view's load-more state; any exception is
     * printed so the caller continues.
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
     * 获取数据之后的显示
     */
    private void showMessage(String errorMsg) {
        finishLoading();

        if (products.size() > 0) {
            if (!TextUtils.isEmpty(errorMsg))
                ToastUtil.show(this, errorMsg);
            emptyText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(errorMsg))
                emptyText.setText(errorMsg);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.handler_type_filter:
                // 设置筛选属性
                listView.setCanLoadMore(false);
                // Bumping the generation makes any reply still in flight under the old filter be
                // discarded.
                loadGeneration++;
                // Paging restarts from page 1 under the new filter.
                pageIndex = 1;
                pageCount = 0;
                listView.setSelection(0);
                // The old products are cleared and the adapter is notified, so no stale rows show
                // while the next load runs.
                products.clear();
                productAdapter.notifyDataSetChanged();
                // msg.obj must be non-null; its string form becomes the filter on the shared
                // request.
                request.setFilter(msg.obj
                        .toString());
                showProgress();
                loadData();
                break;
            // Both the success and the failure callback messages load the page at the current
            // pageIndex.
            case R.id.http_callback_success:
            case R.id.http_callback_failed:
                // 加载数据
                loadData();
                break;
            default:
                break;
        }
        // Returns false after the base class has also handled the message.
        return false;
    }

}
