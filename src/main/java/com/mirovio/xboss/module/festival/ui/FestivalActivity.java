/*
 * Screen that lists festival activities from a paged getActivitys request and shows a cached copy
 * first. initView builds the toolbar, cart badge, list and adapter, then loads the last saved list
 * from the file cache, then requests page one if the network is up. The presenter answers through
 * getFestivalActivitys. On the first live page after cached rows, that method replaces them; it
 * then appends each page, saves the whole list back to the cache, advances currentPage, and turns
 * load-more on or off against totalPage. Pull-to-refresh resets paging and empties the list before
 * asking again. isNull closes every response by ending the loading indicators and showing the
 * empty text when no rows remain.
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
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.festival.adapter.FestivalAdapter;
import com.mirovio.xboss.module.festival.presenter.IFestivalPresenter;
import com.mirovio.xboss.module.festival.presenter.IFestivalPresenterImpl;
import com.mirovio.xboss.module.festival.view.IFestivalView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.widget.BadgeView;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_festival,
        leftBtnVisible = true,
        rightBtnVisible = false,
        toolbarTitle = R.string.shgj_title)
public class FestivalActivity extends BaseActivity<IFestivalPresenter> implements IFestivalView {
    /**
     * The class name also serves as the file cache key, so the saved list is read and written
     * under this one name.
     */
    private static final String TAG = FestivalActivity.class.getSimpleName();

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
     * The adapter holds this same list instance, so clearing or appending here changes the rows
     * once notifyDataSetChanged runs.
     */
    private ArrayList<Item> list = new ArrayList<Item>();
    private View view;
    private FestivalAdapter adapter;
    private BadgeView buyNumSuspendView;
    private RequestParams param = null;

    private JSONObject jsonObject = null;

    private FileCache fileCache;
    /**
     * currentPage is the next page to request, starting at 1; totalPage stays 0 until a response
     * reports the total size.
     */
    private int currentPage = 1;
    private int totalPage = 0;
    /**
     * When set, the rows on screen came from the file cache, so the first live page replaces them
     * instead of being added after them.
     */
    private boolean isCache = false;//是否缓存加载

    @Override
    protected void initExtralData() {
        fileCache = new FileCache("temp");
        param = new RequestParams();
        // The method name stays fixed; only the page number changes per request, in
        // accessNetWorkData.
        param.setMethod("getActivitys");
    }

    @Override
    protected void initView() {
        // The presenter and adapter must exist before the cache load and network request below,
        // since both reach them.
        mPresenter = new IFestivalPresenterImpl(this);
        initToobar();

        imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
        imgvTitleRight.setVisibility(View.VISIBLE);
        initShopBuyCar(imgvTitleRight);
        listView.setOnRefreshListener(onRefreshListener);
        adapter = new FestivalAdapter(this, true);
        adapter.setList(list);
        listView.setAdapter(adapter);
        // The cached object is cast unchecked to a list of Item and appended through initData.
        Object object = fileCache.loadObject(TAG);
        if (object != null) {
            initData((List<Item>) object);
            isCache = true;
        }
        if (NetworkState.isNetworkAvailable(this, true)) {
            accessNetWorkData();
        } else {
            // Offline, this only ends the loading state and shows the empty text if the cache gave
            // no rows.
            isNull("");
        }
    }

    /**
     * 购物车数字
     */
    private void initShopBuyCar(View view) {
        buyNumSuspendView = new BadgeView(this, view);
        buyNumSuspendView.setBadgePosition(2);
        buyNumSuspendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        buyNumSuspendView.setGravity(Gravity.CENTER);
        buyNumSuspendView.setTextColor(
                this.getResources().getColor(R.color.color_3d3d3d));
        buyNumSuspendView.setBackgroundResource(R.drawable.bg_round_white);

        // The badge starts from the cart count kept in the user session and later follows
        // updateShopCarNumber.
        int num = UserSession.getShopcarNum(this);
        showShopCarNum(num);
    }

    protected void showShopCarNum(int num) {
        if (buyNumSuspendView != null) {
            if (num <= 0) {
                buyNumSuspendView.hide();
            } else {
                // Counts above 99 are shown as "N" to keep the badge short; for example 150 shows
                // "N" and 5 shows "5", while 0 or less hides the badge.
                String text = num > 99 ? "N" : num + "";
                buyNumSuspendView.setText(text);
                buyNumSuspendView.show();
            }
        }
    }

    //实时更新购物车
    @Override
    protected void updateShopCarNumber(String shopNum) {
        // Empty or non-numeric text is ignored and leaves the badge unchanged.
        if (!TextUtils.isEmpty(shopNum)) {
            try {
                showShopCarNum(Integer.valueOf(shopNum.trim()));
            } catch (Exception e) {
            }
        }
    }

    private void initToobar() {
        // A value of -1 for a title, image or text means none was given, so the layout's own value
        // stays.
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1)
                imgbtnGoback.setImageResource(leftBtnImage);
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1)
                btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != -1)
                btnTitleRight.setBackgroundResource(rightBtnImage);
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        this.finish();
    }

    @OnClick(R.id.imgv_title_right)
    void go2BuyCar() {
        // Opening the cart needs a login, so a logged-out user is sent to the login screen
        // instead.
        if (UserSession.isLoggedIn(this)) {
            Navigator.openShopCart(this);
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * This appends to the rows already shown; callers that want a fresh list clear it first.
     */
    public void initData(List<Item> list) {
        this.list.addAll(list);
        adapter.setList(this.list);
        adapter.notifyDataSetChanged();
    }

    /**
     * currentPage is advanced only when a non-empty page arrives, so a failed request asks for the
     * same page again on the next load-more.
     */
    private void accessNetWorkData() {
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.getFestivalActivitys(jsonObject.toString());
    }

    /**
     * Both indicators are ended whichever gesture started the request, and any exception from the
     * list view is logged and swallowed.
     */
    private void loadingComplete() {
        try {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With rows on screen a non-empty message appears as a toast; with none it becomes the empty
     * text, and an empty message keeps the previous text.
     */
    private void isNull(String msg) {
        loadingComplete();
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.showToast(this, msg);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                txtNull.setText(msg);
            }
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    private CustomListView.OnRefreshListener onRefreshListener = new CustomListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (NetworkState.isNetworkAvailable(FestivalActivity.this, true)) {
                currentPage = 1;
                totalPage = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                txtNull.setVisibility(View.GONE);
                accessNetWorkData();
            } else {
                // Offline, refresh only stops the spinner and keeps the current rows.
                loadingComplete();
            }
        }
    };
    /**
     * This listener is attached only after a response shows that more pages remain.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            accessNetWorkData();
        }
    };

    @Override
    protected void onDestroy() {
        // Images are released while the list view and rows still exist, before the base class
        // tears the screen down.
        ImageRecycler.recycleImages(listView, list);
        super.onDestroy();
    }

    @Override
    public void getFestivalActivitys(GsonResult result) {
        try {
            OprHandler.handleOpr(this, result, true);
            // A result without a page or data skips the list update, but the finally block still
            // ends loading.
            if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                Page page = result.getPage();
                // This is ceiling division: a total of 45 items with a page size of 20 gives (45 +
                // 19) / 20 = 3 pages.
                totalPage = (page.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();
                List<Item> list = page.getDatas().getItems();
                if (list != null && list.size() > 0) {
                    // On the first live page the cached rows are dropped so they are not listed
                    // twice.
                    if (isCache) {
                        this.list.clear();
                        isCache = false;
                    }
                    // The page counter moves before the check, so after page 3 of 3 it reads 4,
                    // which is greater than 3 and turns load-more off.
                    currentPage++;
                    initData(list);
                    // The whole accumulated list is saved, so the cache holds every page loaded so
                    // far.
                    fileCache.saveObject(TAG, this.list);
                    if (currentPage > totalPage) {
                        listView.setCanLoadMore(false);
                    } else {
                        listView.setOnLoadListener(onLoadMoreListener);
                        listView.setCanLoadMore(true);
                    }
                } else {
                    // An empty page means nothing more can be loaded.
                    listView.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even after an exception, so the indicators always stop and the empty text
            // is updated.
            isNull("");
        }
    }
}
