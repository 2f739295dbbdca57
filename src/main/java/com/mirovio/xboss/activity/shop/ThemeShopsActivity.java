/*
 * Shows a paged list of shops for a theme Item, with a header view for the theme details and a
 * share action in the title. handlerCreate sets up the views and the fixed request parameters,
 * then loadShops fetches page pageIndex. Each non-empty page is appended to shops, pageIndex
 * advances, and load-more stays on until pageCount is passed. Every response path ends in
 * showResult, which stops the progress and list indicators and toggles the empty view; onDestroy
 * passes the list and data to ViewRecycler.
 */
package com.mirovio.xboss.activity.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.shop.ThemeShopAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.ThemeHeaderView;
import com.mirovio.xboss.component.share.ShareUtil;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.shop.ShopGsonResult;
import com.mirovio.xboss.entity.shop.ShopItem;
import com.mirovio.xboss.entity.shop.ShopPage;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 主题页面
 */
public class ThemeShopsActivity extends BaseActivity {

    private TextView emptyView;
    private CustomListView listView;
    private ThemeShopAdapter 	adapter;
    private Item item;
    private ThemeHeaderView themeHeader;
    private Theme theme;
    /**
     * Grows across pages and is the same list the adapter holds; showResult decides the empty view
     * from its size.
     */
    private ArrayList<Item>  shops = new ArrayList<Item>();

    private RequestParams requestParams = null;
    private JSONObject requestJson = null;
    private HttpRequest requestSender = null;
    /**
     * The next page to fetch, starting at 1; pageCount is recomputed from each response's total.
     */
    private int pageIndex = 1;
    private int pageCount = 0;

    private View headerView = null;

    @Override
    public View initContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_theme, null, false);
        hasBottomMenu = false;
        hasSuspendHome = true;
        return contentView;
    }

    @Override
    public void handlerCreate() {
        item = (Item) getIntent().getExtras().getSerializable("item.key");
        initViews();

        requestParams = new RequestParams();
        requestParams.setMethod("getActivityShops");
        // The page size of 22 is set once here; loadShops changes only the page index before each
        // send.
        requestParams.setPageSize("22");
        requestParams.setItemId(item.getId());
        requestSender = new HttpRequest();
        showProgress();
        loadShops();
    }

    private void initViews() {
        setTitle(item.getName());
        setImageRightImageResource(R.drawable.btn_share_selector);
        setImageRightVisibility(View.VISIBLE);

        emptyView = (TextView) findViewById(R.id.txt_null);
        listView  = (CustomListView)  findViewById(R.id.lvw_theme);
        int paddingValue = getResources().getDimensionPixelSize(R.dimen.dim10);
        listView.setPadding(0, 0, 0, paddingValue);

        themeHeader = new ThemeHeaderView(this);
        headerView = themeHeader.createView();
        if (null != headerView) {
            // Added as not selectable so the header is not treated as a list item, and added
            // before setAdapter.
            listView.addHeaderView(headerView, null, false);
        }

        adapter  = new ThemeShopAdapter(this);
        adapter.setData(shops);
        listView.setAdapter(adapter);
    }

    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadShops();
        }
    };

    private void loadShops() {
        requestParams.setPageIndex(pageIndex);
        requestJson = RequestBuilder.buildPageRequest(this, requestParams);
        requestSender.setRequestJson(requestJson);
        requestSender.send(1, new JsonCallback() {
            @Override
            public void callBackJson(String jsonString) {
                try {
                    ShopGsonResult entity = new Gson().fromJson(jsonString, ShopGsonResult.class);
                    if (entity != null && entity.getPage() != null && entity.getPage().getDatas() != null) {
                        ShopPage page = entity.getPage();
                        int totalSize = page.getDatas().getTotalSize();
                        // Ceiling division: a totalSize of 45 with page size 22 gives (45 + 21) /
                        // 22 = 3 pages, and a totalSize of 0 gives 0.
                        pageCount = (totalSize + requestParams.getPageSize() - 1) / requestParams.getPageSize();

                        // The theme header is filled from the first response only.
                        if (theme == null){
                            theme = page.getTheme();
                            themeHeader.setTheme(theme);
                        }

                        List<ShopItem> shopItems = page.getDatas().getItems();
                        if (shopItems  != null && shopItems.size() > 0) {
                            // After page 3 of 3 loads, pageIndex becomes 4, which exceeds
                            // pageCount and turns load-more off; otherwise the listener is
                            // attached and load-more turned on. The load-more listener is only
                            // attached here, after a page arrives.
                            pageIndex ++;
                            shops.addAll(shopItems);
                            adapter.setData(shops);
                            adapter.notifyDataSetChanged();

                            if (pageIndex > pageCount) {
                                listView.setCanLoadMore(false);
                            } else {
                                listView.setOnLoadListener(loadMoreListener);
                                listView.setCanLoadMore(true);
                            }
                        } else {
                            // An empty page ends paging without advancing pageIndex.
                            listView.setCanLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showResult("");
            }

            @Override
            public void fail(String str) {
                showResult("");
            }

            @Override
            public void timeOut(Object obj) {
                showResult("");
            }
        });
    }

    private void onLoadComplete() {
        // Errors from dismissing progress or finishing the list's refresh and load-more states are
        // printed and go no further.
        try {
            dismissProgress();
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showResult(String tip) {
        onLoadComplete();
        if (shops.size() > 0) {
            if (!TextUtils.isEmpty(tip)) {
                ToastUtil.show(this, tip);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(tip)) {
                emptyView.setText(tip);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void customOnClick(View v) {
    }

    /**
     * Release resources
     */
    @Override
    protected void onDestroy() {
        // The list and its data are recycled before super.onDestroy runs.
        ViewRecycler.recycle(listView, shops);
        super.onDestroy();
    }

    /**
     * Share message
     */
    @Override
    protected void onClickTitleRightImage(View v) {
        // ShareUtil builds the share data from the theme item and NavigationUtils opens the share
        // page with it.
        NavigationUtils.toShare(this, ShareUtil.shareTheme(this, item));
    }

}
