/*
 * Shows a paged list of products for one fixed category below a banner header, loading one page at
 * a time through the presenter. initExtralData builds the request parameters, and initView sets up
 * the list and sends the first request. The presenter answers through shenmaProductList, which
 * appends the page, advances currentPage and decides whether the list may ask for more. Further
 * pages are requested by the load-more listener, which reuses the same param object with the next
 * page number. isNull runs after every response to stop the loading indicators and switch between
 * the empty message and the banner.
 */
package com.mirovio.xboss.module.product.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.component.product.ProductListSortComponent;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.product.adapter.ShenmaProductsAdapter;
import com.mirovio.xboss.module.product.persenter.IShenmaProductListPresenter;
import com.mirovio.xboss.module.product.persenter.IShenmaProductListPresenterImpl;
import com.mirovio.xboss.module.product.view.IShenmaProductListView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_shenma_products,
        toolbarTitle = R.string.title_shenma_product,
        leftBtnVisible = true,
        rightBtnVisible = true,
        rightBtnText = R.string.Caption)
public class ShenmaProductListActivity extends BaseActivity<IShenmaProductListPresenter> implements
        IShenmaProductListView{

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
    @Bind(R.id.lvw_theme)
    CustomListView listView;
    @Bind(R.id.txt_null)
    TextView txtNull;
    private ShenmaProductsAdapter adapter;
    /**
     * Accumulates every page received so far; the adapter is given this same list, and it is also
     * handed to ImageRecycler on destroy.
     */
    private ArrayList<Item> list = new ArrayList<>();
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * Next page to request, starting at 1 and advanced only when a response holds at least one
     * product.
     */
    private int currentPage = 1;
    /**
     * Page count computed from the latest response; it stays 0 until the first one arrives.
     */
    private int totalPage = 0;
    private Item item;

    private ImageView headerView = null;

    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;

    @Override
    protected void initExtralData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            item = (Item) bundle.getSerializable("item.key");
            // Whatever name the caller passed is replaced by the fixed zone label, and a fresh
            // Item with that label is used when none was passed, so item is non-null after this
            // block.
            if (item != null) {
                item.setName("神码专区");
            }
        }
        if (item == null) {
            item = new Item();
            item.setName("神码专区");
        }
        param = new RequestParams();
        param.setMethod("getProductList");
        // The category id and the time ordering are fixed; only the page number changes between
        // requests.
        param.setId("14-0");
        param.setSort(ProductListSortComponent.SORT_TIME);
        if (item != null) {
            param.setTitle(item.getName());
        }
    }

    @Override
    protected void initView() {
        KLog.e("--------------ShenmaProductListActivity  ----  神码列表  -----------");
        initToobar();
        mPresenter = new IShenmaProductListPresenterImpl(this);
        txtNull = (TextView) findViewById(R.id.txt_null);
        listView = (CustomListView) findViewById(R.id.lvw_theme);
        headerView = new ImageView(this);
        headerView.setImageResource(R.drawable.ic_shenma_banner);
        headerView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The banner stays hidden until isNull finds at least one product in the list.
        headerView.setVisibility(View.GONE);
        // Passing false makes the banner row unselectable; null attaches no data object to it.
        listView.addHeaderView(headerView, null, false);
        adapter = new ShenmaProductsAdapter(this, item.getName());
        adapter.setList(list);
        listView.setAdapter(adapter);
        // The first page is requested only after the adapter is attached, so the response always
        // has an adapter to fill.
        accessNetWorkData();
    }

    /**
     * Applies the toolbar settings inherited from the base class; -1 in any of them means the
     * value was not set, and the layout default is kept.
     */
    private void initToobar() {
        //设置标题
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        //设置左边按钮显示及图片
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        //设置右边按钮显示、文字及背景
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        Navigator.restartHome(this);
        finish();
    }

    @OnClick(R.id.btn_title_right)
    void go2Right() {
        // Opens the rules page bundled in the app's assets.
        Navigator.openUrl(this, "file:///android_asset/shenma_rule.html");
    }
    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    private void accessNetWorkData() {
        // The page number is written into the shared param right before each request, so every
        // request asks for currentPage.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(ShenmaProductListActivity.this, param);
        mPresenter.shenmaProductList(ShenmaProductListActivity.this, jsonObject.toString());
    }

    /**
     * Registered on the list only after a response shows that more pages remain, so the list
     * cannot trigger loading before the first page arrives.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            accessNetWorkData();
        }
    };

    private void loadingComplete() {
        // Errors from the list while it stops its indicators are printed and ignored, so isNull
        // still goes on to update the empty state.
        try {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty hint leaves the current txtNull text unchanged; when items are present, a non-empty
     * hint is shown as a toast instead.
     */
    private void isNull(String MessageHint) {
        loadingComplete();
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(MessageHint)) {
                ToastUtils2.show(ShenmaProductListActivity.this, MessageHint);
            }
            txtNull.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(MessageHint)) {
                txtNull.setText(MessageHint);
            }
            txtNull.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Images are released before super.onDestroy, while the list view and its data are still
        // in place.
        ImageRecycler.recycleImages(listView, list);
        super.onDestroy();
    }

    @Override
    public void shenmaProductList(ProductGsonResult result) {
        KLog.e("result" + "----" + new Gson().toJson(result));
        try {
            OprHandler.handleOpr(ShenmaProductListActivity.this, result, true);
            if (null != result && null != result.getPage() && null != result.getPage().getDatas()) {
                ProductPage page = result.getPage();
                // Ceiling division: with 45 items in total and a page size of 20, (45 + 19) / 20
                // gives 3 pages.
                totalPage = (page.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();
                List<ProductItem> listproducts = page.getDatas().getItems();
                if (null != listproducts && listproducts.size() > 0) {
                    currentPage++;
                    list.addAll(listproducts);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // After page 3 of 3 is added, currentPage becomes 4, which exceeds totalPage
                    // and turns loading more off.
                    if (currentPage > totalPage) {
                        listView.setCanLoadMore(false);
                    } else {
                        listView.setOnLoadListener(onLoadMoreListener);
                        listView.setCanLoadMore(true);
                    }
                } else {
                    // An empty page also ends paging, even if totalPage counts more.
                    listView.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on a null or incomplete result and after an exception, so the
            // indicators are always stopped.
            isNull("");
        }
    }
}
