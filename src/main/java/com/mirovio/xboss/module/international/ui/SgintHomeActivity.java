/*
 * Shows one category's product page: a title bar with a cart badge, a category component, and a
 * product list that grows page by page. initExtralData reads the Item from the intent, and
 * initView uses its id and name to set up the widgets and the request parameters. Every page
 * request goes through startThread to the presenter, and the reply comes back in
 * SGInternationHome. That method appends items to the list the adapter shares, advances
 * currentPage and decides whether more loading is allowed. SgintHomeHandler, given to the category
 * component, restarts loading or resets paging when a filter message arrives.
 */
package com.mirovio.xboss.module.international.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.international.component.SgintCategoryComponent;
import com.mirovio.xboss.module.international.persenter.ISGInternationHomePresenter;
import com.mirovio.xboss.module.international.persenter.ISGInternationHomePresenterImpl;
import com.mirovio.xboss.module.international.view.ISGInternationHomeView;
import com.mirovio.xboss.module.product.adapter.ProductListAdapter;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.BadgeView;
import com.mirovio.xboss.widget.SGGallery;
import com.mirovio.xboss.widget.StickyCustomListView;
import com.mirovio.xboss.widget.StickyScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_sgint_home)
public class SgintHomeActivity extends BaseActivity<ISGInternationHomePresenter> implements
        ISGInternationHomeView {
    /**
     * These fields are filled by the view binder once the layout is bound and are nulled again on
     * unbind.
     */
    @Bind(R.id.txt_null)
    TextView txtNull;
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
    @Bind(R.id.gallery)
    SGGallery gallery;
    @Bind(R.id.llyt_guide)
    LinearLayout llytGuide;
    @Bind(R.id.flyt_gallery)
    FrameLayout flytGallery;
    @Bind(R.id.llyt_categorys)
    LinearLayout llytCategorys;
    @Bind(R.id.flyt_sticky)
    FrameLayout flytSticky;
    @Bind(R.id.lvw_products)
    StickyCustomListView lvwProducts;
    @Bind(R.id.sclv_sgint_home)
    StickyScrollView sclvSgintHome;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;
    //商品列表
    private ArrayList<ProductItem> list = new ArrayList<ProductItem>();
    private ProductListAdapter adapter;
    private SgintCategoryComponent sgintComp;
    /**
     * Stays null when the intent carries no extras.
     */
    private Item item;
    private SgintHomeHandler handler;
    /**
     * One parameter object is reused for every page request; only the page number changes between
     * calls.
     */
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * Number of the next page to request. It starts at 1 and moves forward only when a non-empty
     * page arrives. totalPage stays 0 until the first reply.
     */
    private int currentPage = 1;
    private int totalPage = 0;

    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            item = (Item) getIntent().getExtras().getSerializable(
                    "item.key");
        }
    }

    @Override
    protected void initView() {
        imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
        imgvTitleRight.setVisibility(View.VISIBLE);
        // 设置标题名称
        try {
            // If item is null, this line throws and the catch prints it. Everything below is then
            // skipped, so handler, sgintComp, adapter, mPresenter and param stay null.
            txtTitle.setText(item.getName());
            initShopBuyCar(imgvTitleRight);
            handler = new SgintHomeHandler(this);
            sgintComp = new SgintCategoryComponent(this, handler);
            adapter = new ProductListAdapter(this, false, item.getName());
            mPresenter = new ISGInternationHomePresenterImpl(this);
            setSuspendHomeMargin(getResources().getDimensionPixelSize(
                    R.dimen.dim15), getResources()
                    .getDimensionPixelSize(R.dimen.dim70));
            // The adapter holds the same list instance that SGInternationHome appends to, so a
            // notify call is enough to show new items.
            adapter.setList(list);
            lvwProducts.setAdapter(adapter);
            param = new RequestParams();
            param.setMethod("getProductList");
            param.setId(item.getId());
            param.setTitle(item.getName());
            // The page size is also the divisor used for totalPage.
            param.setSize(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startThread() {
        // The page is set before the JSON body is built, so each call asks for currentPage. This
        // needs param and mPresenter from initView.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.sgInternationHome(SgintHomeActivity.this, jsonObject.toString());
    }

    protected void setSuspendHomeMargin(int takeaway_right, int takeaway_bottom) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgvSuspendHome
                .getLayoutParams();
        // Left and top margins are forced to 0. The cast needs the button's parent to be a
        // RelativeLayout.
        layoutParams.setMargins(0, 0, takeaway_right, takeaway_bottom);
        imgvSuspendHome.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.imgv_title_right)
    void go2BuyCar() {
        // 已登录则进购物车,否则去登录
        if (UserSession.isLoggedIn(this)) {
            Navigator.openShopCart(this);
        } else {
            Navigator.openLogin(this);
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sgintComp != null) {
            // sgintComp is null if initView stopped early, so it is checked before its resume and
            // pause hooks are forwarded.
            sgintComp.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sgintComp != null) {
            sgintComp.onPause();
        }
    }

    private BadgeView buyNumSuspendView;

    /**
     * 初始化购物车角标
     *
     * @param view
     */
    private void initShopBuyCar(View view) {
        buyNumSuspendView = new BadgeView(this, view);
        buyNumSuspendView.setBadgePosition(2);
        buyNumSuspendView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        buyNumSuspendView.setGravity(17);
        buyNumSuspendView.setTextColor(getResources().getColor(
                R.color.color_3d3d3d));
        buyNumSuspendView.setBackgroundResource(R.drawable.bg_round_white);
        // The badge starts from the count stored in the session.
        showShopCarNum(UserSession.getShopcarNum(this));
    }

    /**
     * 显示数量
     *
     * @param num
     */
    protected void showShopCarNum(int num) {
        if (buyNumSuspendView != null) {
            // A zero or negative count hides the badge. For example, 5 shows "5" and 120 shows
            // "N", which keeps the text short.
            if (num <= 0) {
                buyNumSuspendView.hide();
            } else {
                String text = (num > 99) ? "N" : (num + "");
                buyNumSuspendView.setText(text);
                buyNumSuspendView.show();
            }
        }
    }

    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        // 回首页
        Navigator.restartHome(this);
        // The activity finishes after asking for the home screen, so this page does not stay
        // behind it.
        finish();
    }

    /**
     * 更新购买车数量
     *
     * @param json
     */
    @Override
    protected void updateShopCarNumber(String json) {
        // Empty input is ignored. Otherwise the trimmed text is parsed, stored in the session,
        // then shown. Text that is not a number throws inside the try and is silently dropped, so
        // nothing changes.
        if (!TextUtils.isEmpty(json)) {
            try {
                UserSession.setShopcarNum(this,
                        Integer.valueOf(json.trim()));
                showShopCarNum(Integer.valueOf(json.trim()));
            } catch (Exception e) {
            }
        }
    }

    private void isNull(String msg) {
        // Ends the list's loading-more state on every call, whether or not data arrived.
        lvwProducts.onLoadMoreComplete();
        // When items are already shown, a message goes to a toast and the empty-text view is
        // hidden. With no items, the message replaces the empty text and that view is shown. An
        // empty message gives no toast and leaves the current text.
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.show(this, msg);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                txtNull.setText(msg);
            }
            txtNull.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void SGInternationHome(ProductGsonResult result) {
        try {
            // handleOpr runs before the null check, so it is also given a null result.
            OprHandler.handleOpr(SgintHomeActivity.this, result, true);
            if (result != null) {
                if (result.getPage() != null
                        && result.getPage().getDatas() != null) {
                    ProductPage productPage = result.getPage();
                    // 获取总页数
                    totalPage = (result.getPage().getDatas().getTotalSize()
                            + param.getSize() - 1)
                            / param.getSize();
                    List<ProductItem> temp = productPage.getDatas().getItems();
                    if (temp != null && temp.size() > 0) {
                        // The page count only moves on for a non-empty page, so an empty reply
                        // never skips a page number.
                        currentPage++;
                        list.addAll(temp);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        // Continuing the example, after page 3 arrives currentPage is 4, and 4 > 3
                        // turns load-more off. After page 1 it is 2, and more loading stays on.
                        if (currentPage > totalPage) {
                            lvwProducts.setCanLoadMore(false);
                        } else {
                            // The load-more listener is attached only while pages remain, and it
                            // is set again on each such reply.
                            lvwProducts.setOnLoadListener(onLoadMoreListener);
                            lvwProducts.setCanLoadMore(true);
                        }
                    } else {
                        lvwProducts.setCanLoadMore(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always runs, even after an exception, so the loading state ends and the empty view
            // matches the list. The empty message keeps the current text and shows no toast.
            isNull("");
        }

    }

    /**
     * Called by the list when it wants more items. It requests whatever page currentPage now
     * holds.
     */
    private StickyCustomListView.OnLoadMoreListener onLoadMoreListener = new StickyCustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            startThread();
        }
    };

    /**
     * Static, holding the activity only weakly, so pending messages do not keep a finished
     * activity alive. Once that activity is collected, every message is dropped.
     */
    private static class SgintHomeHandler extends Handler {
        WeakReference<SgintHomeActivity> mActivity;

        public SgintHomeHandler(SgintHomeActivity act) {
            mActivity = new WeakReference<SgintHomeActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            SgintHomeActivity act = mActivity.get();
            if (act == null) {
                return;
            }
            switch (msg.what) {
                // Success and failure messages both start a request for currentPage.
                case R.id.http_callback_success:
                    act.startThread();
                    break;
                case R.id.http_callback_failed:
                    act.startThread();
                    break;
                // Resets paging for a new filter. Load-more is switched off first, the counters go
                // back to page 1 and the cleared list is pushed to the adapter. The filter text
                // from msg.obj, which must not be null, goes into param. Only then is page 1
                // requested.
                case R.id.handler_type_filter: {
                    act.lvwProducts.setCanLoadMore(false);
                    act.currentPage = 1;
                    act.totalPage = 0;
                    act.lvwProducts.setSelection(0);
                    act.list.clear();
                    act.adapter.notifyDataSetChanged();
                    act.param.setParam(msg.obj.toString());
                    // Cancels a request still running for the earlier filter.
                    act.mPresenter.onDestroy();
                    act.startThread();
                }
                break;
            }
        }
    }

}
