/*
 * Shows a paged list of exhibition items for one festival entry, with a back button, a cart icon
 * with a count badge, pull-to-refresh and load-more. initExtralData reads the entry item and opens
 * a file cache. initView shows any cached list at once and then asks the presenter for page one.
 * The presenter replies through getHomeExhibitions, which appends items, advances currentPage,
 * saves the list to the cache and decides whether more pages may load. list is the one list behind
 * the adapter, and isCache marks that it still holds cached data that the first network page must
 * replace.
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

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.festival.adapter.FestivalAdapter;
import com.mirovio.xboss.module.festival.presenter.IShopWindowsPresenter;
import com.mirovio.xboss.module.festival.presenter.IShopWindowsPresenterImpl;
import com.mirovio.xboss.module.festival.view.IShopWindowsView;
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

@ActivityFragmentInject(
        contentViewId = R.layout.activity_shop_windows,
        leftBtnVisible = true,
        rightBtnVisible = false
)
public class ShopWindowsActivity extends BaseActivity<IShopWindowsPresenter> implements IShopWindowsView {

    /**
     * TAG is also the cache key for the saved list, so every instance of this screen reads and
     * writes the same cache entry.
     */
    private static final String TAG = ShopWindowsActivity.class.getSimpleName();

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

    @OnClick(R.id.imgbtn_goback)
    void go2Back(){
        finish();
    }
    @OnClick(R.id.imgv_title_right)
    void go2BuyCar(){
        if (UserSession.isLoggedIn(this)) {
            Navigator.openShopCart(this);
        } else {
            Navigator.openLogin(this);
        }
    }
    private View view;
    private FestivalAdapter adapter;
    /**
     * The adapter is given this same instance, so later addAll and clear calls show up after
     * notifyDataSetChanged.
     */
    private ArrayList<Item> list = new ArrayList<>();
    private RequestParams param = null;
    private JSONObject jsonObject = null;

    /**
     * This is the next page to request, starting at 1; it advances only when a response brings
     * items, so a failed or empty request retries the same page.
     */
    private int currentPage = 1;
    private int totalPage = 0;

    private FileCache fileCache;
    /**
     * This is true while list shows cached items, so the first non-empty network page replaces
     * them instead of appending.
     */
    private boolean isCache = false;
    private Item item = null;

    private BadgeView buyNumSuspendView;

    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            // With no extras, item stays null: the title keeps the toolbar default and no method
            // is set on param.
            item = (Item) getIntent().getExtras().getSerializable("item.key");
        }
        fileCache = new FileCache("temp");
    }

    @Override
    protected void initView() {
        mPresenter = new IShopWindowsPresenterImpl(this);
        initToobar();
        imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
        imgvTitleRight.setVisibility(View.VISIBLE);
        initShopBuyCar(imgvTitleRight);
        if (item != null) {
            txtTitle.setText(item.getName());
        }
        int itemMarginBottom = getResources().getDimensionPixelSize(R.dimen.listview_padding);
        listView.setPadding(0, 0, 0, itemMarginBottom);
        listView.setOnRefreshListener(onRefreshListener);
        adapter = new FestivalAdapter(this, false);
        adapter.setList(list);
        listView.setAdapter(adapter);

        // The cached object is cast unchecked to a list of items and drawn before any network
        // call, so the screen is not blank while loading.
        Object ob = fileCache.loadObject(TAG);
        if (ob != null) {
            initData((List<Item>) ob);
            isCache = true;
        }

        param = new RequestParams();
        if (item != null) {
            // The request method is set only for type "24"; any other type leaves param without a
            // method from this code.
            if ("24".equals(item.getType())) {
                // 橱窗展览
                param.setMethod("getHomeExhibitions");
            }
        }
        if (NetworkState.isNetworkAvailable(this, true)) {
            accessNetWorkData();
        } else {
            // When offline, this stops the loading indicators and shows the empty view unless
            // cached items were loaded.
            isNull("");
        }
    }

    private void initShopBuyCar(View view){
        buyNumSuspendView = new BadgeView(this, view);
        buyNumSuspendView.setBadgePosition(2);
        buyNumSuspendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        buyNumSuspendView.setGravity(Gravity.CENTER);
        buyNumSuspendView.setTextColor(getResources().getColor(R.color.color_3d3d3d));
        buyNumSuspendView.setBackgroundResource(R.drawable.bg_round_white);
        showShopCarNum(UserSession.getShopcarNum(this));
    }

    /**
     * A zero or negative count hides the badge, 1 to 99 shows the number, and anything above 99
     * shows "N" (150 becomes "N"). Calls made before the badge exists do nothing.
     */
    protected void showShopCarNum(int size){
        if(buyNumSuspendView!=null){
            if(size<=0) buyNumSuspendView.hide();
            else{
                String badge;
                if (size > 99) {
                    badge = "N";
                } else {
                    badge = "" + size;
                }
                buyNumSuspendView.setText(badge);
                buyNumSuspendView.show();
            }
        }
    }

    @Override
    protected void updateShopCarNumber(String shopcarNum) {
        // The string is trimmed and parsed, so " 5 " shows 5. Input that is not a number, such as
        // "abc", is swallowed by the catch and the badge stays as it was.
        if (!TextUtils.isEmpty(shopcarNum)){
            try {
                shopcarNum = shopcarNum.trim();
                int size = Integer.valueOf(shopcarNum);
                showShopCarNum(size);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the inherited toolbar settings; View.NO_ID means a value was not set, so the
     * layout's default text or image stays.
     */
    private void initToobar(){
        if (mToolbarTitle != View.NO_ID) {
            txtTitle.setText(mToolbarTitle);
        }
        if(leftBtnVisible){
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != View.NO_ID)
                imgbtnGoback.setImageResource(leftBtnImage);
        }else{
            imgbtnGoback.setVisibility(View.GONE);
        }
        if(rightBtnVisible){
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != View.NO_ID)
                btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != View.NO_ID) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        }else{
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    public void initData(List<Item> list) {
        this.list.addAll(list);
        adapter.setList(this.list);
        adapter.notifyDataSetChanged();
    }

    private CustomListView.OnRefreshListener onRefreshListener = new CustomListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Resets paging and empties the list before requesting, so the refreshed first page is
            // not appended to old rows. When offline, only the spinner stops and the existing rows
            // stay.
            if (NetworkState.isNetworkAvailable(ShopWindowsActivity.this, true)) {
                currentPage = 1;
                totalPage = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                txtNull.setVisibility(View.GONE);
                accessNetWorkData();
            } else {
                loadingComplete();
            }
        }
    };

    /**
     * This listener is registered only once a response leaves more pages to load.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            accessNetWorkData();
        }
    };

    private void accessNetWorkData() {
        // Requests whatever currentPage holds, which getHomeExhibitions has already advanced past
        // the last page received.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(ShopWindowsActivity.this,
                param);
        mPresenter.getHomeExhibitions(jsonObject.toString());
    }

    /**
     * Ends both the refresh and the load-more indicator whichever one started the request; any
     * error from the list view is printed and ignored.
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
     * With rows present, a non-empty msg goes to a toast and the empty view is hidden. With no
     * rows, the empty view is shown, taking msg as its text only if msg is non-empty. Every caller
     * here passes "", so the layout's own text is kept.
     */
    private void isNull(String msg) {
        loadingComplete();
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(msg))
                ToastUtils2.showToast(ShopWindowsActivity.this, msg);
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(msg))
                txtNull.setText(msg);
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Images are recycled before the superclass teardown, while listView and list are still in
        // place.
        ImageRecycler.recycleImages(listView, list);
        super.onDestroy();
    }

    @Override
    public void getHomeExhibitions(GsonResult result) {
        KLog.e("------------getHomeExhibitions----------" + new Gson().toJson(result));
        try {
            OprHandler.handleOpr(this, result, true);
            if (result != null && result.getPage() != null
                    && result.getPage().getDatas() != null) {
                // Total pages is ceiling division: totalSize 45 with size 20 gives (45+19)/20 = 3.
                // A size of zero would throw, and the catch below absorbs it.
                Page page = result.getPage();
                // 总页数
                totalPage = (page.getDatas().getTotalSize() + param.getSize() - 1)
                        / param.getSize();
                List<Item> items = page.getDatas().getItems();
                if (items != null && items.size() > 0) {
                    // The first non-empty page after a cache load clears the cached rows, so they
                    // are not shown twice.
                    if (isCache) {
                        list.clear();
                        isCache = false;
                    }
                    // Incremented before the check: after page 3 of 3, currentPage is 4, which is
                    // above 3, so load-more is turned off.
                    currentPage = currentPage + 1;
                    initData(items);
                    // The whole accumulated list is saved, so the cache holds every page loaded so
                    // far, not only the latest.
                    fileCache.saveObject(TAG, list);
                    if (currentPage > totalPage) {
                        listView.setCanLoadMore(false);
                    } else {
                        listView.setOnLoadListener(onLoadMoreListener);
                        listView.setCanLoadMore(true);
                    }
                } else {
                    // An empty page turns load-more off; if list is empty too, isNull then shows
                    // the empty view.
                    listView.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on a null result and on an exception, so the loading indicators
            // always stop and the empty view is always updated.
            isNull("");
        }
    }

}
