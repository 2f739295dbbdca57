/*
 * Shows a paged list of items for the item passed in the launching intent, fetched through the
 * presenter and cached on disk. initExtralData runs before initView and sets up the item, file
 * cache and request params that later calls rely on. initView shows any cached list at once and
 * then requests page currentPage. getSpecialProd appends each page to the shared list, saves it
 * and decides whether more pages may load. Pull-to-refresh resets the paging state and list, while
 * load-more requests the next currentPage; a badge on the title-bar cart icon shows the cart
 * count.
 */
package com.mirovio.xboss.module.festival.ui;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.festival.adapter.FestivalAdapter;
import com.mirovio.xboss.module.festival.presenter.ISpecialPresenter;
import com.mirovio.xboss.module.festival.presenter.ISpecialPresenterImpl;
import com.mirovio.xboss.module.festival.view.ISpecialView;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.BadgeView;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_special,
        leftBtnVisible = true, rightBtnVisible = false,
        toolbarTitle = R.string.shgj_title)
public class SpecialActivity extends BaseActivity<ISpecialPresenter>
        implements ISpecialView {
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

    /**
     * Also serves as the file cache key under which the list is saved and loaded.
     */
    private static final String TAG = SpecialActivity.class.getSimpleName();

    private FestivalAdapter adapter;
    private FileCache fileCache;
    private View view;
    private BadgeView buyNumSuspendView;
    /**
     * The one list the adapter shows; initData appends to it, and a refresh or the first fresh
     * page after a cached load empties it.
     */
    private ArrayList<Item> list = new ArrayList<Item>();
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * Next page to request, starting at 1; it only advances when a response brings items.
     */
    private int currentPage = 1;
    private int totalPage = 0;
    /**
     * True while list holds cached items, so the first non-empty network page replaces them
     * instead of being appended.
     */
    private boolean isCache = false;
    private Item item = null;

    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            // item stays null without extras; the title then keeps the toolbar title and load-more
            // is never enabled.
            item = (Item) getIntent().getExtras().getSerializable("item.key");
        }

        fileCache = new FileCache("temp");
        param = new RequestParams();
        // Every request from this screen uses this method name; only the page number changes per
        // call.
        param.setMethod("getSpecialProd");
    }

    @Override
    protected void initView() {
        // The presenter must exist before accessNetWorkData is reached further down.
        mPresenter = new ISpecialPresenterImpl(this);
        initToobar();

        imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
        imgvTitleRight.setVisibility(View.VISIBLE);
        initShopBuyCar(imgvTitleRight);

        if (item != null) {
            txtTitle.setText(item.getName());
        }

        int top = getResources().getDimensionPixelSize(
                R.dimen.listview_padding);
        listView.setPadding(0, 0, 0, top);
        listView.setOnRefreshListener(onRefreshListener);

        // Doubled to cover the spacing on both sides.
        int space = getResources().getDimensionPixelSize(
                R.dimen.listview_spacing) * 2;

        // E.g. a screen width of 1080 and spacing of 20 give width 1040 and a height of 416 from
        // the 0.4 ratio.
        int width = getResources().getDisplayMetrics().widthPixels - space;
        adapter = new FestivalAdapter(this, false, width,
                (int) (width * 0.4));
        adapter.setList(list);
        listView.setAdapter(adapter);

        // show cached items first, replaced once fresh data arrives
        Object object = fileCache.loadObject(TAG);
        // The cast assumes the object is the List<Item> saved by getSpecialProd.
        if (object != null) {
            List<Item> result = (List<Item>) object;
            this.initData(result);
            isCache = true;
        }

        boolean isNetworkEnable = NetworkState.isNetworkAvailable(
                SpecialActivity.this, true);
        if (isNetworkEnable) {
            accessNetWorkData();
        } else {
            // Offline, isNull only ends any loading state and shows txtNull if the cached load
            // left list empty.
            isNull("");
        }
    }

    private void initShopBuyCar(View focusView) {
        buyNumSuspendView = new BadgeView(this, focusView);
        buyNumSuspendView
                .setBadgePosition(2);
        buyNumSuspendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        buyNumSuspendView.setGravity(Gravity.CENTER);
        buyNumSuspendView.setTextColor(getResources().getColor(
                R.color.color_3d3d3d));
        buyNumSuspendView
                .setBackgroundResource(R.drawable.bg_round_white);
        showShopCarNum(UserSession.getShopcarNum(this));
    }

    protected void showShopCarNum(int buyNumber) {
        if (buyNumSuspendView != null) {
            String content = null;
            // Zero or less hides the badge; above 99 the text is "N", so 150 shows N while 7 shows
            // 7.
            if (buyNumber <= 0) {
                buyNumSuspendView.hide();
            } else {
                if (buyNumber > 99) {
                    content = "N";
                } else {
                    content = "" + buyNumber;
                }
                buyNumSuspendView.setText(content);
                buyNumSuspendView.show();
            }
        }
    }

    @Override
    protected void updateShopCarNumber(String arg) {
        // The text is trimmed before parsing, so "3 " shows 3; non-numeric text leaves the badge
        // unchanged.
        if (!TextUtils.isEmpty(arg)) {
            try {
                showShopCarNum(Integer.valueOf(arg.trim()));
            } catch (Exception e) {
                // non-numeric count is ignored
            }
        }
    }

    private void initToobar() {
        // -1 is treated as "not set" for each of these toolbar settings.
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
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

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.imgv_title_right)
    void go2BuyCar() {
        // The cart needs a logged-in user; anyone else is sent to login.
        if (UserSession.isLoggedIn(this)) {
            Navigator.openShopCart(this);
        } else {
            Navigator.openLogin(this);
        }
    }

    public void initData(List<Item> data) {
        // Appends rather than replaces; callers clear list first when they want a reset.
        list.addAll(data);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    private void accessNetWorkData() {
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.getSpecialProd(jsonObject.toString());
    }

    private void loadingComplete() {
        // Both indicators are stopped whichever one was running; any exception is printed, not
        // rethrown.
        try {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message shows no toast and keeps txtNull's current text.
     */
    private void isNull(String message) {
        loadingComplete();
        // With items, the message goes to a toast; with none, it becomes the empty-state text.
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.showToast(SpecialActivity.this, message);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(message)) {
                txtNull.setText(message);
            }
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSpecialProd(GsonResult result) {
        try {
            OprHandler.handleOpr(this, result, true);
            if (result != null && result.getPage() != null
                    && result.getPage().getDatas() != null) {

                Page gsonPage = result.getPage();
                // Ceiling division: a totalSize of 45 with a size of 20 gives (45 + 19) / 20 = 3
                // pages.
                totalPage = (gsonPage.getDatas().getTotalSize() + param
                        .getSize() - 1) / param.getSize();

                List<Item> data = gsonPage.getDatas().getItems();
                if (data != null && data.size() > 0) {
                    // The first non-empty fresh page clears the cached items it replaces.
                    if (isCache) {
                        list.clear();
                        isCache = false;
                    }
                    // currentPage now points at the next page; with totalPage 3, it becomes 4
                    // after page 3 and load-more is turned off.
                    currentPage++;
                    initData(data);
                    // The whole accumulated list is saved, not just this page.
                    fileCache.saveObject(TAG, list);

                    // only type "29" pages support loading more
                    if (item != null && "29".equals(item.getType())) {
                        if (currentPage > totalPage) {
                            listView.setCanLoadMore(false);
                        } else {
                            listView.setOnLoadListener(onLoadMoreListener);
                            listView.setCanLoadMore(true);
                        }
                    } else {
                        listView.setCanLoadMore(false);
                    }
                } else {
                    // A page with no items stops further loading.
                    listView.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a null result or an exception, so the loading indicators always stop
            // and the empty state is updated.
            isNull("");
        }
    }

    private CustomListView.OnRefreshListener onRefreshListener = new CustomListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Offline, the refresh only ends its indicator and keeps the current list.
            if (NetworkState.isNetworkAvailable(SpecialActivity.this, true)) {
                SpecialActivity.this.currentPage = 1;
                SpecialActivity.this.totalPage = 0;
                // The list is emptied before the request, so page 1 is appended to an empty list.
                SpecialActivity.this.list.clear();
                SpecialActivity.this.adapter.notifyDataSetChanged();
                SpecialActivity.this.txtNull.setVisibility(View.GONE);
                SpecialActivity.this.accessNetWorkData();
            } else {
                loadingComplete();
            }
        }
    };

    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Requests the currentPage that the last successful response already advanced.
            SpecialActivity.this.accessNetWorkData();
        }
    };
}
