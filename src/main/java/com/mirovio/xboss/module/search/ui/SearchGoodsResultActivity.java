/*
 * Shows the goods found for a keyword in a two-column paged grid, with a sort bar, a filter entry
 * and a jump to store search. initExtralData reads the search type and keyword, initView builds
 * the shared request parameters and the sort component, and startThread hands the parameters for
 * one page to the presenter. searchGoodsResult takes each page of results: it appends the items,
 * advances the page counter and decides whether the grid may load more. Sort messages on the
 * handler and filter results in onActivityResult reset the paging state and the list before asking
 * for page 1 again. The sort component is locked for the length of each request and unlocked in
 * loadingComplete.
 */
package com.mirovio.xboss.module.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.component.product.ProductListSortComponent;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.search.adapter.ProductListAdapter;
import com.mirovio.xboss.module.search.persenter.ISearchGoodsResultPresenter;
import com.mirovio.xboss.module.search.persenter.ISearchGoodsResultPresenterImpl;
import com.mirovio.xboss.module.search.view.ISearchGoodsResultView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.widget.PageGridView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜索商品的界面
 */
@ActivityFragmentInject(contentViewId = R.layout.search_goods_result)
public class SearchGoodsResultActivity extends
        BaseActivity<ISearchGoodsResultPresenter> implements
        ISearchGoodsResultView {

    private Context mContext;

    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.bg_filter)
    ImageButton bgFilter;
    @Bind(R.id.btn_search_title)
    Button btnSearchTitle;
    @Bind(R.id.edt_goods_search_content)
    TextView edtGoodsSearchContent;
    @Bind(R.id.txt_link)
    TextView txtLink;
    @Bind(R.id.llyt_link)
    LinearLayout llytLink;
    @Bind(R.id.txt_zongh)
    TextView txtZongh;
    @Bind(R.id.llyt_zongh)
    LinearLayout llytZongh;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.llyt_time)
    LinearLayout llytTime;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.llyt_price)
    LinearLayout llytPrice;
    @Bind(R.id.txt_sales)
    TextView txtSales;
    @Bind(R.id.view_sort_line)
    View viewSortLine;
    @Bind(R.id.btn_change)
    ImageButton btnChange;
    @Bind(R.id.llyt_sort)
    LinearLayout llytSort;
    @Bind(R.id.sort)
    LinearLayout sort;
    @Bind(R.id.pull_refresh_gridview)
    PageGridView pullRefreshGridview;
    @Bind(R.id.txt_null)
    TextView txtNull;

    /**
     * Search mode taken from the intent; search() sends any value other than MODE_ONE to the store
     * result screen, and isNull shows the product empty text only for MODE_ONE.
     */
    private int currentType = AppConfig.MODE_ONE;
    private String keyWord = "";
    /**
     * A single params object lives across requests: page, keyword, sort and filter are each set on
     * their own and kept, so a new sort keeps the current filter and a new filter keeps the
     * current sort.
     */
    private RequestParams param = null;
    /**
     * Next page to request, starting at 1; it moves forward only when a response carries at least
     * one item.
     */
    private int currentPage = 1;
    private int totalPage = 0;
    /**
     * The same list instance goes to the adapter every time and is cleared in place on a reset, so
     * the adapter and the activity always see the same contents.
     */
    private ArrayList<ProductItem> list = new ArrayList<ProductItem>();
    private ProductListAdapter adapter;
    private GridView gridView;
    private ProductListSortComponent sortComp;
    private SearchGoodResultHandler handler;

    @Override
    protected void initExtralData() {
        // Without extras the defaults stay as they are (MODE_ONE and an empty keyword);
        // Bundle.getInt returns 0 when "type" is missing.
        if (getIntent().getExtras() != null) {
            currentType = getIntent().getExtras().getInt("type");
            keyWord = getIntent().getExtras().getString("key");
        }
    }

    /**
     * The handler is created before sortComp because the component is given it. The grid comes
     * from pullRefreshGridview before initData configures it, and startThread runs last so the
     * adapter exists before any results are added.
     */
    @Override
    protected void initView() {
        mContext = this;
        handler = new SearchGoodResultHandler(this);
        mPresenter = new ISearchGoodsResultPresenterImpl(this);

        param = new RequestParams();
        param.setMethod("getAllSearch");
        // The request type is always MODE_ONE here, whatever currentType holds.
        param.setType(AppConfig.MODE_ONE + "");
        sortComp = new ProductListSortComponent(this, handler,
                ProductListSortComponent.SORT_COMPREHENSIVE, ProductListSortComponent.TitleType.SEARCH_LIST);

        pullRefreshGridview.setOnLoadListener(onLoadMoreListener);
        gridView = pullRefreshGridview.getGridView();

        bgFilter.setVisibility(View.VISIBLE);

        edtGoodsSearchContent.setText(keyWord);
        initData();
        startThread();
    }

    private void startThread() {
        // The sort component stays locked until loadingComplete releases it, which happens after
        // every response through isNull.
        sortComp.setLock(true);
        param.setPage(currentPage);
        try {
            // The keyword is URL-encoded as UTF-8 before it goes into the params; for example a
            // space becomes "+".
            String keyword = URLEncoder.encode(keyWord, "UTF-8");
            param.setKeyword(keyword);

        } catch (Exception e) {
        }

        JSONObject jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.searchGoodsResult(this, jsonObject.toString());

    }

    private void initData() {
        // A single dimension serves as both the gap between cells and the padding around the grid.
        int padding = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setNumColumns(2);
        gridView.setPadding(padding, padding, padding, padding);
        adapter = new ProductListAdapter(this, true, keyWord);
        adapter.setList(list);
        gridView.setAdapter(adapter);
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    /**
     * An empty type does nothing. Otherwise the type must be numeric for parseInt, and a type
     * other than MODE_ONE opens store results and records the keyword, but only while the network
     * is available; finish runs for every non-empty type, whether or not the network is available.
     */
    private void search(String type) {
        if (!TextUtils.isEmpty(type)) {

            if (NetworkState.isNetworkAvailable(this, true)) {
                currentType = Integer.parseInt(type);
                if (currentType != AppConfig.MODE_ONE) {
                    Navigator.openSearchStoreResult(this, currentType, keyWord);
                    saveSearchKeyword();
                }
            }
            finish();
        }
    }

    /**
     * Moves the keyword to the front of the newline-separated store history; for example
     * "a\nb\nc\n" with keyword "b" is stored as "b\na\nc\n".
     */
    private void saveSearchKeyword() {

        PreferenceUtils prefrences = new PreferenceUtils(
                this, "SearchHistory");
        String historyStrings = prefrences.getString("SearchStoreHistory", "");
        String newHistoryStrings = removeKeyword(historyStrings, keyWord);
        prefrences.putString2("SearchStoreHistory", keyWord + "\n" + newHistoryStrings);
    }

    /**
     * Removes every entry equal to the keyword and joins the remaining entries, each followed by
     * "\n". split drops trailing empty strings, so "a\nb\nc\n" yields three entries.
     */
    private String removeKeyword(String historyStrings, String keyword) {

        String newHistoryStrings = "";
        String[] historyArray = historyStrings.split("\n");
        List<String> list = new ArrayList<String>(
                Arrays.asList(historyArray));
        for (int i = 0; i < list.size(); i++) {
            if (keyword.equals(list.get(i))) {
                list.remove(i);
                // the next entry has moved into this index
                i--;
            } else {
                newHistoryStrings =
                        newHistoryStrings
                                + list.get(i) + "\n";
            }
        }
        return newHistoryStrings;
    }

    /**
     * 文本框点击事件,点击搜索框时转向搜索界面
     */
    @OnClick(R.id.edt_goods_search_content)
    void edtSearchContent() {
        // Hands the current type and keyword to the search screen, then finishes so this screen
        // does not stay underneath it.
        Navigator.openSearch(mContext, currentType, keyWord);
        finish();
    }

    @OnClick(R.id.bg_filter)
    void filter() {
        Navigator.openFilterProducts(this, "", keyWord, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10016 is handled, and only when the result is RESULT_OK and the data
        // is non-null; then the paging state is reset, the "param" extra is applied as the filter
        // and page 1 is requested, while the current sort is kept.
        switch (requestCode) {
            case 10016:
                if (Activity.RESULT_OK == resultCode) {
                    if (null != data) {
                        String filterParam = data.getStringExtra("param");
                        currentPage = 1;
                        totalPage = 0;
                        // Scrolling to the top and emptying the list before the new request means
                        // stale items never mix with the results of the new filter.
                        gridView.setSelection(0);
                        list.clear();
                        adapter.setList(list);
                        pullRefreshGridview.setCanLoadMore(false);
                        adapter.notifyDataSetChanged();
                        param.setParam(filterParam);
                        startThread();
                    }
                }
                break;

        }
    }

    /**
     * Holds the activity through a weak reference so queued messages do not keep a finished
     * activity alive; a message that arrives after the activity has been collected is dropped.
     */
    private static class SearchGoodResultHandler extends Handler {
        WeakReference<SearchGoodsResultActivity> mActivity;

        public SearchGoodResultHandler(SearchGoodsResultActivity activity) {
            mActivity = new WeakReference<SearchGoodsResultActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchGoodsResultActivity mActivity = this.mActivity.get();
            if (mActivity != null) {
                switch (msg.what) {
                    // Performs the same reset as a filter change but refreshes the adapter through
                    // updateListView; msg.obj carries the sort order as text.
                    case R.id.handler_type_sort:
                        mActivity.currentPage = 1;
                        mActivity.totalPage = 0;
                        mActivity.gridView.setSelection(0);
                        mActivity.list.clear();
                        mActivity.pullRefreshGridview.setCanLoadMore(false);
                        mActivity.adapter.updateListView(mActivity.list);
                        String order = msg.obj.toString();

                        mActivity.param.setSort(order);
                        mActivity.startThread();
                        break;
                    // msg.obj carries the selected search type as text, and search() parses it.
                    case R.id.search_title_select:
                        mActivity.search(msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private PageGridView.OnLoadMoreListener onLoadMoreListener = new PageGridView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Requests currentPage, which the previous response has already advanced to the next
            // page.
            startThread();
        }
    };

    private void loadingComplete() {
        pullRefreshGridview.onLoadMoreComplete();
        sortComp.setLock(false);
    }

    /**
     * Runs after every response from the finally block in searchGoodsResult, so the lock and the
     * load-more spinner are released even when handling fails.
     */
    private void isNull() {
        loadingComplete();
        if (list.size() <= 0) {
            txtNull.setVisibility(View.VISIBLE);
            if (currentType == AppConfig.MODE_ONE) {
                txtNull.setText(R.string.product_list_null);

            }
        } else {
            txtNull.setVisibility(View.GONE);
        }

    }

    @Override
    public void searchGoodsResult(ProductGsonResult result) {
        try {

            KLog.e("返回商品数据", new Gson().toJson(result));
            OprHandler.handleOpr(this, result, true);

            if (result != null) {
                if (result.getPage() != null) {
                    if (result.getPage().getDatas() != null) {
                        ProductPage item = result.getPage();
                        // Ceiling division of the total by the page size: with totalSize 45 and
                        // size 20, (45 + 19) / 20 = 3 pages. After page 1 currentPage becomes 2 ≤
                        // 3 and loading more is allowed; after page 3 it becomes 4 and is switched
                        // off.
                        totalPage = (item.getDatas().getTotalSize() + param.getSize() - 1)
                                / param.getSize();
                        List<ProductItem> temp = item.getDatas().getItems();
                        if (temp != null && temp.size() > 0) {
                            currentPage++;
                            if (currentPage <= totalPage) {
                                pullRefreshGridview.setCanLoadMore(true);
                            } else {
                                pullRefreshGridview.setCanLoadMore(false);
                            }
                            list.addAll(temp);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page switches off loading more and leaves currentPage
                            // unchanged.
                            pullRefreshGridview.setCanLoadMore(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isNull();
        }

    }
}
