/*
 * Shows a paged two-column product grid filled through a presenter, with a banner on top and a
 * theme taken from the first response. initExtralData builds the request parameters from an
 * optional Item in the intent, and initView sets up the toolbar, grid and adapter and then
 * requests page 1. Each scroll-triggered load requests the next page, and xbossProductList appends
 * each response's items to the list shared with the adapter, advances currentPage and decides
 * whether more may load. Clicks on bound views close the screen, go home, open the item or open a
 * bundled rules page.
 */
package com.mirovio.xboss.module.product.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.ThemeContentHolder;
import com.mirovio.xboss.component.product.ProductListSortComponent;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.product.adapter.XBossProductListAdapter;
import com.mirovio.xboss.module.product.persenter.IXbossProductListPresenter;
import com.mirovio.xboss.module.product.persenter.IXbossProductListPresenterImpl;
import com.mirovio.xboss.module.product.view.IXbossProductListView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_xboss,
        toolbarTitle = R.string.productlist_title,
        leftBtnVisible = true,
        rightBtnText = R.string.Caption,
        rightBtnVisible = true
)
public class XBossProductListActivity extends BaseActivity<IXbossProductListPresenter> implements IXbossProductListView {

    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.txt_xboss)
    TextView txtXboss;
    @Bind(R.id.pull_refresh_gridview)
    PageGridView pullRefreshGridview;
    private GridView gridView;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;

    /**
     * Set in initExtralData to the intent's item or to a default, so it is non-null from then on;
     * its name is the request title and is passed to the adapter.
     */
    private Item item;
    private ItemListAdapter adapter;

    /**
     * Accumulates the items of all pages received; the adapter holds this same list, so appending
     * and notifying refreshes the grid.
     */
    private ArrayList<ProductItem> list = new ArrayList<ProductItem>();
    /**
     * Built once in initExtralData and reused for every request; only the page number changes
     * between requests.
     */
    private RequestParams param = null;
    private JSONObject jsonObject = null;

    private ThemeContentHolder themeComp;

    /**
     * Next page to request, starting at 1; it advances only when a response brings items.
     */
    private int currentPage = 1;
    private int totalPage = 0;

    /**
     * Null until the first usable response; once set, later pages do not bind the theme again.
     */
    private Theme theme;

    @Override
    protected void initExtralData() {
        // An item from the extras has its name replaced by a fixed display name; with no item a
        // default one named xboss is created.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            item = (Item) bundle.getSerializable("item.key");
            if (item != null) {
                item.setName("神码专区");
            }
        }
        if (item == null) {
            item = new Item();
            item.setName("xboss");
        }
        param = new RequestParams();
        param.setMethod("getProductList");
        param.setId("14-0");
        param.setSort(ProductListSortComponent.SORT_TIME);
        if (item != null) {
            param.setTitle(item.getName());
        }
    }

    @Override
    protected void initView() {
        // The toolbar runs first so that a non-empty item name written below replaces the title
        // resource.
        initToobar();
        mPresenter = new IXbossProductListPresenterImpl(this);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                txtTitle.setText(item.getName());
            }
        }
        pullRefreshGridview = (PageGridView) findViewById(R.id.pull_refresh_gridview);
        pullRefreshGridview.setOnLoadListener(onLoadMoreListener);
        // initData configures this inner grid, so it must be fetched before initData runs.
        gridView = pullRefreshGridview.getGridView();
        txtNull = (TextView) findViewById(R.id.txt_null);

        themeComp = new ThemeContentHolder(this);


        ImageView headImageView = new ImageView(this);
        headImageView.setImageResource(R.drawable.ic_shenma_banner);
        headImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        pullRefreshGridview.addTopView(headImageView);

        // The adapter must exist before the first request, because the response handler appends to
        // it.
        initData();
        accessNetWorkData();
    }

    private void initToobar() {
        // A value of -1 means no resource was given, and the layout's own value is kept.
        if (mToolbarTitle != -1) txtTitle.setText(mToolbarTitle);
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) imgbtnGoback.setImageResource(leftBtnImage);
        } else imgbtnGoback.setVisibility(View.GONE);

        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != -1) btnTitleRight.setBackgroundResource(rightBtnImage);
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    private void accessNetWorkData() {
        // currentPage only rises after a non-empty response, so a failed load is requested again
        // with the same page number.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.xbossProductList(this, jsonObject.toString());
    }

    private void loadingComplete() {
        pullRefreshGridview.onLoadMoreComplete();
    }

    /**
     * Always ends the load-more state. A non-empty message is toasted when items exist and
     * replaces the empty text otherwise; the empty text shows only while the list is empty.
     */
    private void isNull(String massages) {
        loadingComplete();
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(massages)) {
                ToastUtils2.show(this, massages);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(massages)) {
                txtNull.setText(massages);
            }
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        gridView.setNumColumns(2);
        // The adapter receives the item name, so item must already be set.
        adapter = new XBossProductListAdapter(this, true, item.getName());
        adapter.setList(list);
        gridView.setAdapter(adapter);
    }

    private PageGridView.OnLoadMoreListener onLoadMoreListener = new PageGridView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            accessNetWorkData();
        }
    };

    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        Navigator.restartHome(this);
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.txt_xboss)
    void go2xboss() {
        Navigator.openItemOrCounter(this, item);
    }

    @OnClick(R.id.btn_title_right)
    void go2Right() {
        Navigator.openUrl(this, "file:///android_asset/shenma_rule.html");
    }

    @Override
    protected void onDestroy() {
        // Product images are recycled while the grid and list are still intact, before the base
        // class's teardown.
        ImageRecycler.recycleProductImages(gridView, list);
        super.onDestroy();
    }

    @Override
    public void xbossProductList(ProductGsonResult productGsonResult) {
        KLog.e("------xbossProductList-----" + new Gson().toJson(productGsonResult));
        try {
            OprHandler.handleOpr(this, productGsonResult, true);
            // A missing level in the response skips the update, while isNull in finally still ends
            // the loading state.
            if (productGsonResult != null && productGsonResult.getPage() != null && productGsonResult.getPage().getDatas() != null) {
                // For example, a total size of 45 with a page size of 20 gives (45 + 19) / 20 = 3
                // pages.
                ProductPage mProductPage = productGsonResult.getPage();
                // number of pages, rounded up
                totalPage = (mProductPage.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();

                if (theme == null) {
                    theme = mProductPage.getTheme();
                    themeComp.bindTheme(theme);
                }

                List<ProductItem> productItems = mProductPage.getDatas().getItems();
                if (productItems != null && productItems.size() > 0) {
                    // With totalPage 3, receiving page 3 makes currentPage 4, which exceeds 3 and
                    // turns off further loading.
                    currentPage++;
                    list.addAll(productItems);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    if (currentPage > totalPage)
                        pullRefreshGridview.setCanLoadMore(false);
                    else
                        pullRefreshGridview.setCanLoadMore(true);
                } else {
                    // An empty page also stops loading, whatever totalPage says.
                    pullRefreshGridview.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success, after missing data and after a caught exception, so loading is
            // marked complete on every path; the empty text itself stays as it was.
            isNull("");
        }
    }
}
