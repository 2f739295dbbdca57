/*
 * Shows a grid of goods items and keeps it in step with loaded pages. The constructor sets up the
 * request descriptor and gives the grid's adapter the same goodsList that appendGoods and reset
 * later change. appendGoods either replaces the list or extends it, depending on the page number.
 * It then scrolls the grid, notifies the adapter and calls updateView, which posts a refresh
 * message to the caller's handler and shows or hides the grid by list size.
 */
package com.mirovio.xboss.component.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.mirovio.xboss.R;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.home.XbossGoodsItem;
import com.mirovio.xboss.module.product.adapter.HomeGoodsListAdapter;
import com.mirovio.xboss.widget.SGGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeGoodsComponent {
    private Activity activity;
    private Handler handler;
    private SGGridView gridView;
    private RequestParams apiRequest = null;
    private JSONObject params = null;
    private int page = 1;
    private HomeGoodsListAdapter adapter;
    /**
     * The one list the adapter holds; every change to it here is followed by notifyDataSetChanged
     * so the grid redraws.
     */
    private ArrayList<XbossGoodsItem> goodsList = new ArrayList<XbossGoodsItem>();

    public HomeGoodsComponent(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.apiRequest = new RequestParams();
        apiRequest.setMethod("getProductList");
        apiRequest.setTitle("首页商品");
        apiRequest.setType("25");
        {
            // The activity's layout must already contain gvw_product; otherwise gridView is null
            // and the next line throws.
            gridView = (SGGridView) activity.findViewById(R.id.gvw_product);
            gridView.setFocusable(false);

            adapter = new HomeGoodsListAdapter(activity, "首页商品");

            adapter.setList(goodsList);
            gridView.setAdapter(adapter);
        }
    }

    public void appendGoods(List<XbossGoodsItem> itemList, int loadPage) {
        if (null != itemList && itemList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);

            // Example: with loadPage 1 the list is cleared and the grid scrolls to 0. With
            // loadPage 2 and 20 items already shown, lastIndex is 20, so the first new item is
            // scrolled into view.
            int lastIndex = 0;
            if (loadPage == 1) {
                goodsList.clear();
            } else {
                // 刷新指向位置
                lastIndex = goodsList.size();
            }
            goodsList.addAll(itemList);
            adapter.setList(goodsList);

            gridView.setSelection(lastIndex);
            adapter.notifyDataSetChanged();
        } else {
            // An empty result on a later page keeps the items already shown; the grid hides only
            // when nothing has loaded at all.
            if (null == goodsList || goodsList.size() == 0) {
                gridView.setVisibility(View.GONE);
            }
        }
        // Runs on both branches, so the handler gets a refresh message even when itemList is null
        // or empty.
        updateView();
    }

    /**
     * Clears the data only; it does not post a refresh message or change the grid's visibility.
     */
    public void reset() {
        page = 1;
        goodsList.clear();
        adapter.setList(goodsList);
        adapter.notifyDataSetChanged();
    }

    private void updateView() {
        handler.obtainMessage(R.id.handler_type_refreshView).sendToTarget();
        if (goodsList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
    }
}
