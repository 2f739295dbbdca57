/*
 * Shows the global-shopping home screen: an ad banner and a list of category items fetched from
 * the getSgintHome action in pages of 500. handlerCreate prepares the shared request, views and
 * adapter, then starts the first load. Each successful response appends to items, advances
 * pageIndex and decides whether the list view may ask for more through loadMoreListener, which
 * calls loadData again. Every callback path ends in showMessage, which dismisses the progress
 * dialog and shows or hides the empty text depending on whether any items have been collected.
 * Three layout tiles open search, the brand list or a service page.
 */
package com.mirovio.xboss.sgint.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.adapter.shop.GlobalAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.AdBannerView;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.sgint.entity.SgintGsonResult;
import com.mirovio.xboss.sgint.entity.SgintPage;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GlobalHomeActivity extends BaseActivity {
    private CustomListView listView;
    private TextView emptyText = null;
    private LinearLayout brandLayout;
    private LinearLayout allLayout;
    private LinearLayout serviceLayout;

    private BaseItemAdapter adapter;
    /**
     * Single list backing the adapter; each page is appended here, and its size decides in
     * showMessage whether the empty text shows.
     */
    private ArrayList<Item> items = null;
    /**
     * Built once in handlerCreate and reused for every page; only the page index changes between
     * requests.
     */
    private RequestParams request = null;
    private JSONObject resultJson = null;
    private HttpRequest httpRequest = null;
    /**
     * Index of the next page to request, starting at 1 and raised only after a non-empty page
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * Page total derived from the server's totalSize in each response; it is 0 until the first
     * response.
     */
    private int pageCount = 0;
    private AdBannerView adBanner;

    @Override
    public View initContentView() {
        // Base-class flags: the suspended cart and home buttons are on and the bottom menu is off.
        hasSuspendShopCar = true;
        View v = LayoutInflater.from(this).inflate(R.layout.activity_global,
                null, false);
        hasBottomMenu = false;
        hasSuspendHome = true;
        return v;
    }

    @Override
    public void handlerCreate() {
        setTitle("全球购");
        // items and request must exist before initAdapter and loadData, which both read them.
        items = new ArrayList<>();
        request = new RequestParams();
        request.setAction("getSgintHome");
        request.setPageSize(500);
        httpRequest = new HttpRequest();
        // initViews must run before initAdapter, because the adapter is attached to the list view
        // that initViews looks up.
        initViews();
        setSuspendHomeMargin(getResources()
                .getDimensionPixelSize(R.dimen.dim15), getResources()
                .getDimensionPixelSize(R.dimen.dim70));
        initAdapter();
        showProgress();
        loadData();
    }

    private void initViews() {
        listView = (CustomListView) findViewById(R.id.lv_category);
        View view = LayoutInflater.from(this).inflate(R.layout.include_ads,
                null);
        listView.addHeaderView(view, null, true);
        emptyText = (TextView) findViewById(R.id.txt_null);
        brandLayout = (LinearLayout) findViewById(R.id.llyt_brand);
        allLayout = (LinearLayout) findViewById(R.id.llyt_all);
        serviceLayout = (LinearLayout) findViewById(R.id.llyt_service);

        brandLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Banner height is the screen width divided by 2.5, e.g. a 1080-pixel-wide screen gives
        // 432.
        int AD_HEIGHT = (int) (metrics.widthPixels / 2.5);

        adBanner = new AdBannerView(this, AD_HEIGHT);
    }

    /**
     * 加载下一页数据
     */
    private void loadData() {
        // The request object is shared, so the page index is written just before the JSON for this
        // call is built.
        request.setPageIndex(pageIndex);
        resultJson = RequestBuilder.buildRequest(this, request);
        httpRequest.setParams(resultJson);
        httpRequest.send(1,
                new JsonCallback() {

                    @Override
                    public void callBackJson(String json) {
                        try {
                            SgintGsonResult gsonResult = new Gson().fromJson(
                                    json, SgintGsonResult.class);
                            // A null result or page skips all updates but still falls through to
                            // showMessage below.
                            if (gsonResult != null && gsonResult.getPage() != null) {
                                SgintPage page = gsonResult.getPage();

                                if (page.getAdList() != null) {
                                    adBanner.setAdData(page.getAdList());
                                }


                                if (page.getCategorys() != null) {
                                    int totalSize = page.getCategorys().getTotalSize();
                                    // Ceiling division: a totalSize of 1200 with page size 500
                                    // gives (1200 + 499) / 500 = 3 pages.
                                    pageCount = (totalSize + request.getPageSize() - 1)
                                            / request.getPageSize();

                                    List<Item> list = page.getCategorys().getItems();
                                    if (list != null && list.size() > 0) {
                                        pageIndex++;
                                        items.addAll(list);
                                        adapter.setData(items);
                                        adapter.notifyDataSetChanged();
                                        // Loading stops once the page count is passed or a page
                                        // comes back short. With 1200 items, the first page of 500
                                        // leaves pageIndex at 2, so more is allowed; a third page
                                        // of 200 sets pageIndex to 4 and is short, so loading
                                        // stops.
                                        if (pageIndex > pageCount
                                                || list.size() < request.getPageSize()) {
                                            listView.setCanLoadMore(false);
                                        } else {
                                            // The listener is attached only once a further page is
                                            // known to exist; it calls loadData with the advanced
                                            // pageIndex.
                                            listView.setOnLoadListener(loadMoreListener);
                                            listView.setCanLoadMore(true);
                                        }
                                    } else {
                                        listView.setCanLoadMore(false);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Parse or view errors are printed and swallowed, so the progress
                            // dialog is still dismissed below.
                            e.printStackTrace();
                        }
                        // An empty message never shows a toast or replaces the empty text.
                        showMessage("");
                    }

                    @Override
                    public void fail(String message) {
                        // The failure message becomes a toast when items are already listed,
                        // otherwise the empty text.
                        showMessage(message);
                    }

                    @Override
                    public void timeOut(Object reqType) {
                        showMessage("");
                    }

                });

    }

    /**
     * 隐藏正在加载中的进程对话框
     */
    private void hideProgress() {
        dismissProgress();
    }

    /**
     * 获取数据之后的显示
     */
    private void showMessage(String errorMsg) {
        hideProgress();
        // With items listed the empty text is hidden; with none it is shown, keeping its existing
        // text when errorMsg is empty.
        if (items.size() > 0) {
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

    private void initAdapter() {
        adapter = new GlobalAdapter(this);
        adapter.setData(items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the list view and items are handed to ViewRecycler while
        // both are still set.
        ViewRecycler.recycle(listView, items);
        super.onDestroy();
    }

    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadData();
        }
    };


    @Override
    protected void customOnClick(View v) {
        // The tiles registered with this activity as listener in initViews are told apart by view
        // id; any other id does nothing.
        if (v.getId() == R.id.llyt_all) {
            // The all tile opens a shop_seach item with a fixed name and id through openItem,
            // passing false as its last argument.
            Item item = new Item();
            item.setType("shop_seach");
            item.setName("全球购");
            item.setId("31-0");
            NavigationUtils.openItem(this, item, false);
        } else if (v.getId() == R.id.llyt_brand) {
            NavigationUtils.openBrandList(this);
        } else if (v.getId() == R.id.llyt_service) {
            // The service tile opens the service guarantee page under the current base URL.
            NavigationUtils.openUrl((Context) this, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/product/serviceGuarantee");
        }
    }

}
