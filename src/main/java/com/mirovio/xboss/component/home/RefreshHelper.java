/*
 * Owns a two-column ExpandedGridView appended to the home scroll content and the products list
 * behind its XBossProductListAdapter. refresh and loadMore both go through request, which fetches
 * one page and, on success, replaces or extends products. page holds the last page that returned
 * items, and hasMore stops further loading after an empty page. Both loadMore with nothing left
 * and each request's completion end in done, which messages the handler.
 */
package com.mirovio.xboss.component.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.mirovio.xboss.R;
import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.product.adapter.XBossProductListAdapter;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页底部的商品列表 (getProductList, type "25"): refresh 载入第一页, loadMore 载入下一页.
 * 每次请求结束向 handler 发送 R.id.handler_type_refreshView.
 */
public class RefreshHelper {

    private static final String TITLE = "首页商品";
    private static final String TYPE_HOME_GOODS = "25";

    private Activity activity;
    private Handler handler;
    private HomeSection.ExpandedGridView gridView;
    private XBossProductListAdapter adapter;
    private ArrayList<ProductItem> products = new ArrayList<ProductItem>();
    private int page = 1;
    private boolean hasMore = true;

    public RefreshHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        gridView = new HomeSection.ExpandedGridView(activity);
        gridView.setNumColumns(2);
        gridView.setFocusable(false);
        // The adapter gets the same products list that request fills, so clearing or adding to it
        // changes what the grid shows once the adapter is notified.
        adapter = new XBossProductListAdapter(activity, true, TITLE);
        adapter.setList(products);
        gridView.setAdapter(adapter);
        ViewGroup content = HomeSection.findContent(activity);
        if (content != null) {
            content.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void refresh() {
        // Resetting hasMore lets loading resume after an earlier empty page; the old products stay
        // on screen until page 1 answers.
        page = 1;
        hasMore = true;
        request(1);
    }

    public void loadMore() {
        if (hasMore) {
            request(page + 1);
        } else {
            // With no pages left, the handler is still messaged, just as after a request, so a
            // caller waiting on it is not left hanging.
            done();
        }
    }

    private void request(final int requestPage) {
        RequestParams param = new RequestParams();
        param.setMethod("getProductList");
        param.setTitle(TITLE);
        param.setType(TYPE_HOME_GOODS);
        param.setPage(requestPage);
        String para = ParamsBuilder.buildListParams(activity, param).toString();
        RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).productList(para, null, null),
                new RequestCallback<ProductGsonResult>() {
                    @Override
                    public void beforeRequest() {
                    }

                    @Override
                    public void requestSuccess(ProductGsonResult result) {
                        List<ProductItem> items = null;
                        if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                            items = result.getPage().getDatas().getItems();
                        }
                        // The list is cleared only when a page-1 response succeeds, so a failed
                        // refresh keeps the old products.
                        if (requestPage == 1) {
                            products.clear();
                        }
                        if (items != null && items.size() > 0) {
                            products.addAll(items);
                            // page advances only on a non-empty result: with page at 3, a loadMore
                            // that returns items sets page to 4, while an empty page 4 leaves page
                            // at 3 and sets hasMore to false.
                            page = requestPage;
                        } else {
                            hasMore = false;
                        }
                        adapter.setList(products);
                        adapter.notifyDataSetChanged();
                        // The grid is hidden whenever no products are held, including when page 1
                        // comes back empty.
                        gridView.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void requestError(String message) {
                    }

                    @Override
                    public void requestComplete() {
                        done();
                    }
                });
    }

    private void done() {
        if (handler != null) {
            handler.obtainMessage(R.id.handler_type_refreshView).sendToTarget();
        }
    }
}
