/*
 * Shows the products of one theme in a two-column grid topped by a theme header, loading pages
 * through the presenter. initExtralData copies the passed item into the request parameters.
 * initView wires the grid, the header and the load-more listener, then sends the first request.
 * The presenter answers through themeProductList, which binds the theme once, appends products and
 * decides whether more pages may load. isLoad is set when a request is sent and cleared in isNull
 * after the answer, which keeps the load-more listener from sending a second request for the same
 * page.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.component.ThemeContentHolder;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.product.adapter.ProductListAdapter;
import com.mirovio.xboss.module.product.persenter.IThemeProductListPresenter;
import com.mirovio.xboss.module.product.persenter.IThemeProductListPresenterImpl;
import com.mirovio.xboss.module.product.view.IThemeProductListView;
import com.mirovio.xboss.module.share.other.ShareUtil;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_productlist_theme,
        toolbarTitle = R.string.productlist_title,
        leftBtnVisible = true,
        rightBtnVisible = false)
public class ThemeProductListActivity extends BaseActivity<IThemeProductListPresenter> implements
        IThemeProductListView {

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
    @Bind(R.id.pull_refresh_gridview)
    PageGridView pullRefreshGridview;
    @Bind(R.id.txt_null)
    TextView txtNull;
    private ItemListAdapter adapter;
    /**
     * All products received so far, shared with the adapter and released through ImageRecycler on
     * destroy.
     */
    private ArrayList<ProductItem> list = new ArrayList<>();
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    private int currentPage = 1;
    private int totalPage = 0;
    /**
     * True while a request is outstanding; load-more events are ignored while it is set.
     */
    private boolean isLoad = false;
    /**
     * Theme from the first response that carries one; it is bound to the header a single time.
     */
    private Theme theme;
    private ThemeContentHolder themeComp;
    private GridView gridView;

    private Item item;

    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;

    @Override
    protected void initExtralData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without the key, item stays null and the request is sent with no id or title.
            if (bundle.containsKey("item.key")) {
                item = (Item) bundle.getSerializable("item.key");
            }
        }
        param = new RequestParams();
        param.setMethod("getActivityProducts");
        if (null != item) {
            param.setId(item.getId());
            param.setTitle(item.getName());
        }
    }

    @Override
    protected void initView() {
        initToobar();

        mPresenter = new IThemeProductListPresenterImpl(this);

        if (item != null && !TextUtils.isEmpty(item.getName())) {
            // The item's own name replaces the title set by initToobar, which runs first.
            txtTitle.setText(item.getName());
        }
        imgvTitleRight.setImageResource(R.drawable.btn_share_selector);
        // The share image is shown here because initToobar hides the right-hand button when
        // rightBtnVisible is false.
        imgvTitleRight.setVisibility(View.VISIBLE);

        pullRefreshGridview = (PageGridView) findViewById(R.id.pull_refresh_gridview);
        // The listener is attached before any data arrives; isLoad keeps it from sending a request
        // while the first one is still pending.
        pullRefreshGridview.setOnLoadListener(onLoadMoreListener);
        gridView = pullRefreshGridview.getGridView();

        themeComp = new ThemeContentHolder(this);
        // The theme header sits above the grid and stays empty until themeProductList binds a
        // theme.
        pullRefreshGridview.addTopView(themeComp.getRootView());

        // initData needs gridView, so it must follow getGridView; the request comes after it so
        // the adapter exists when the answer arrives.
        initData();
        accessNetWorkData();
    }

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

    private void accessNetWorkData() {
        // Set before the request is sent, so a load-more event during the request is ignored.
        isLoad = true;
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(ThemeProductListActivity.this, param);
        mPresenter.themeProductList(ThemeProductListActivity.this, jsonObject.toString());
    }

    private PageGridView.OnLoadMoreListener onLoadMoreListener = new PageGridView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!isLoad) {
                accessNetWorkData();
            }
        }
    };

    private void loadingComplete() {
        // Clears the guard so the next load-more event can send a request.
        isLoad = false;
        pullRefreshGridview.onLoadMoreComplete();
    }

    /**
     * An empty hint keeps txtNull's current text; a non-empty one is shown as a toast when
     * products exist and in txtNull otherwise.
     */
    private void isNull(String MessageHint) {
        loadingComplete();
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(MessageHint)) {
                ToastUtils2.show(ThemeProductListActivity.this, MessageHint);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(MessageHint)) {
                txtNull.setText(MessageHint);
            }
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        int padding = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        // Spacing and padding use the same dimension, so the gaps between and around the two
        // columns match.
        gridView.setNumColumns(2);
        gridView.setPadding(padding, padding, padding, padding);
        // Reads item's name, so this screen requires the launching intent to supply item.key.
        adapter = new ProductListAdapter(this, true, item.getName());
        adapter.setList(list);
        gridView.setAdapter(adapter );
    }

    @OnClick(R.id.imgv_title_right)
    void go2Share() {
        // The share content is built from item; the alpha animations replace the default
        // transition into the share screen.
        Navigator.openShare(this, ShareUtil.shareTheme(this, item));
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Bacm() {
        finish();
    }

    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        Navigator.restartHome(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases product images from the grid before super.onDestroy, while the grid and the
        // list still exist.
        ImageRecycler.recycleProductImages(gridView, list);
        super.onDestroy();
    }

    @Override
    public void themeProductList(ProductGsonResult result) {
        try {
            OprHandler.handleOpr(ThemeProductListActivity.this, result, true);
            if (null != result && null != result.getPage() && null != result.getPage().getDatas()) {
                ProductPage page = result.getPage();
                // Ceiling division, e.g. 41 items with a page size of 20 gives (41 + 19) / 20 = 3
                // pages.
                totalPage = (page.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();

                // Only the first response that has a theme updates the header; later pages leave
                // it alone.
                if (null == theme) {
                    theme = page.getTheme();
                    themeComp.bindTheme(theme);
                }

                List<ProductItem> listproducts = page.getDatas().getItems();
                if (null != listproducts && listproducts.size() > 0) {
                    currentPage++;
                    list.addAll(listproducts);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Once the last page is appended, currentPage passes totalPage and loading
                    // more is switched off; otherwise it stays on.
                    if (currentPage > totalPage) {
                        pullRefreshGridview.setCanLoadMore(false);
                    } else {
                        pullRefreshGridview.setCanLoadMore(true);
                    }
                } else {
                    pullRefreshGridview.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every answer, including null results and exceptions, so isLoad is always
            // cleared and paging can continue.
            isNull("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick methods after the base class's onCreate; every id
        // looked up is required, so the content view must already be set by then.
        ButterKnife.bind(this);
    }
}
