/*
 * Runs the home screen: a two-column product grid with pull-to-refresh and load-more, and a header
 * holding an ad gallery with dot indicators, a flipper of recent trades, promoted products, team
 * matches and six category tiles, plus a title bar and a bottom tab bar. On start it draws any
 * cached index JSON through initResponse, then asks the presenter for page 1. Results handed to
 * the view's getIndex rebuild the header and rewrite the cache on page 1, and on every page they
 * pass the latest products to initNewsProduct. The page field ties these together: refresh resets
 * it to 1, initNewsProduct advances it after each non-empty batch, and header rebuilds and list
 * replacement happen only while it is 1. An UpdateTimeTask posting to adhandler steps the gallery
 * and is created or cancelled on touches, resume and pause, while version results arriving over
 * RxBus open an UpdateAppDialog that is handed the UpdateHandler.
 */
package com.mirovio.xboss.module.index.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.djb.library.log.KLog;
import com.djb.library.utils.StatusBarUtil;
import com.djb.library.widget.UpdateAppDialog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.asyntask.UpdateApkTask;
import com.mirovio.xboss.listener.AdItemClickListener;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.base.CloseEvent;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.entity.index.Categories;
import com.mirovio.xboss.entity.index.TeamMatch;
import com.mirovio.xboss.entity.index.TradeRecoder;
import com.mirovio.xboss.entity.index.XbossIndexData;
import com.mirovio.xboss.entity.update.UpdateGsonResult;
import com.mirovio.xboss.entity.update.UpdateItem;
import com.mirovio.xboss.module.index.adapter.AdvertAdapter;
import com.mirovio.xboss.module.index.adapter.HomeApplyGoodsAdapter;
import com.mirovio.xboss.module.index.adapter.HomeGoodsAdapter;
import com.mirovio.xboss.module.index.adapter.HomeTeamMatchAdapter;
import com.mirovio.xboss.module.index.entity.XbossHomeData;
import com.mirovio.xboss.module.index.others.UpdateVersionRunable;
import com.mirovio.xboss.module.index.presenter.IXbossHomePresenter;
import com.mirovio.xboss.module.index.presenter.IXbossHomePresenterImpl;
import com.mirovio.xboss.module.index.view.IXbosssHomeView;
import com.mirovio.xboss.utils.DateUtils2;
import com.mirovio.xboss.utils.UpdateTimeTask;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.prefs.AppStateStore;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.RxBus;
import com.mirovio.xboss.widget.BadgeView;
import com.mirovio.xboss.widget.GridSpacingItemDecoration;
import com.mirovio.xboss.widget.SGGallery;
import com.mirovio.xboss.widget.SGImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.VerticalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.uiUtils.BasicGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_xboss_home,
        toolbarTitle = R.string.title_xboss,
        leftBtnVisible = true,
        leftBtnImage = R.drawable.ic_search
)
public class XbossHomeActivity extends BaseActivity<IXbossHomePresenter> implements IXbosssHomeView {
    private static final String TAG = XbossHomeActivity.class.getSimpleName();
    private static final String CACHE_TAG = "cache_" + TAG;
    /**
     * Static, set to the current instance in initView; the trade-row listeners, category-tile
     * listeners, header holder and list adapters all open screens through it, so once a second
     * home activity runs it points at the newer one.
     */
    protected static Context context;
    /**
     * These five use optional lookups, but initView and initToobar call methods on them directly,
     * so the layout must provide all five.
     */
    @Nullable
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Nullable
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Nullable
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Nullable
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Nullable
    @Bind(R.id.ultimate_recycler_view)
    UltimateRecyclerView ultimateRecyclerView;
    /**
     * Bottom tab bar; these ids are required, and clearMenuBg and setBottomMenuStatus restyle
     * their images and labels.
     */
    @Bind(R.id.imgv_mall)
    ImageView imgvMall;
    @Bind(R.id.txt_mall)
    TextView txtMall;
    @Bind(R.id.llyt_mall)
    LinearLayout llytMall;
    @Bind(R.id.imgv_shop)
    ImageView imgvShop;
    @Bind(R.id.txt_shop)
    TextView txtShop;
    @Bind(R.id.llyt_shop)
    LinearLayout llytShop;
    @Bind(R.id.imgv_scanner)
    ImageView imgvScanner;
    @Bind(R.id.txt_scanner)
    TextView txtScanner;
    @Bind(R.id.llyt_scanner)
    LinearLayout llytScanner;
    @Bind(R.id.imgv_myZone)
    ImageView imgvMyZone;
    @Bind(R.id.imgv_bootom_unReadMsg)
    ImageView imgvBootomUnReadMsg;
    @Bind(R.id.txt_myZone)
    TextView txtMyZone;
    @Bind(R.id.rlyt_myZone)
    RelativeLayout rlytMyZone;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    /**
     * Header inflated in initView and placed above the product grid with setNormalHeader;
     * headViewHolder holds the views bound inside it.
     */
    View headView;
    /**
     * Grid adapter over homeGoodslist; initNewsProduct changes that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    HomeGoodsAdapter homeGoodsAdapter;
    ViewHolder headViewHolder;
    private int moreNum = 2;
    /**
     * Shared by the grid layout manager and GridSpacingItemDecoration, so the spacing matches the
     * span count.
     */
    private int columns = 2;
    private BasicGridLayoutManager mGridLayoutManager;
    /**
     * Both are replaced on every call to synsDataByNetWork and read nowhere else in this class.
     */
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * Next page to request, starting at 1. initNewsProduct adds one after each non-empty batch, so
     * after the first 20 products it is 2; while it equals 1, a response also rebuilds the header,
     * rewrites the cache and replaces homeGoodslist instead of extending it.
     */
    private int page = 1;
    private int size = 20;
    /**
     * False until the first load begins. synsDataByNetWork turns the progress dialog on only while
     * this is still false, so after cached data has been shown, and on refresh or load-more,
     * requests go out without the dialog.
     */
    public boolean isSysnData = false;
    private List<XbossProductItem> homeGoodslist = new ArrayList<>();
    private List<XbossProductItem> appplylist = new ArrayList<>();
    private AdvertAdapter advertAdapter;
    /**
     * Ads currently in the gallery, set by setADAdapter; adhandler uses its size to wrap the
     * auto-advance back to the first ad.
     */
    private List<Item> adlist = null;
    /**
     * Position of the highlighted guide dot; indexSelectedListener unhighlights it before moving
     * it, and initGuideView resets it to 0.
     */
    private int lastIndex;
    /**
     * Passed together with adhandler to each new UpdateTimeTask.
     */
    private int sco = 4;
    /**
     * Current ad auto-advance timer, or null when stopped. Every place that creates one checks for
     * null first, and every place that stops it cancels and then nulls it, so this activity keeps
     * at most one running.
     */
    private UpdateTimeTask task = null;
    /**
     * Assigned in initView and passed to AdvertAdapter when setADAdapter creates it.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Badge on the cart icon, created by initShopBuyCar; showShopCarNum does nothing while it is
     * null.
     */
    private BadgeView buyNumSuspendView;
    /**
     * Tab label colours loaded in initExtralData; clearMenuBg and setBottomMenuStatus read them,
     * so they must be loaded before initToobar runs.
     */
    private int bottomBarColorSelect;
    private int bottomBarColorUnselect;
    /**
     * Set to true only in updateVersion's force "0" branch and never reset in this class.
     */
    public boolean isForce = false;
    /**
     * Null until initRxBus runs; onDestroy checks it before unregistering.
     */
    private Observable<UpdateGsonResult> updateVersionObservable;

    private String version = "";
    /**
     * UpdateHandler created in initExtralData; onDestroy calls removeCallbacksAndMessages on it,
     * so initExtralData must have run by then.
     */
    Handler baseHandler;

    /**
     * baseHandler is created before anything that may show the update dialog; the
     * UpdateVersionRunable receives the activity and runs on a new thread, not on the main thread.
     */
    @Override
    protected void initExtralData() {
        baseHandler = new UpdateHandler(this);
        UpdateVersionRunable run = new UpdateVersionRunable(this);
        new Thread(run).start();
        bottomBarColorUnselect = getResources().getColor(R.color.color_9d9d9d);
        bottomBarColorSelect = getResources().getColor(R.color.color_2a2a2a);
    }

    /**
     * The presenter and headViewHolder are created before the first call to initResponse or
     * synsDataByNetWork, because both paths end in methods that use them; cached data is drawn
     * first, so the network result for page 1 then replaces it.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fbc801), 0);
        rlTopBg.setBackgroundColor(getResources().getColor(R.color.color_fbc801));
        context = this;
        mPresenter = new IXbossHomePresenterImpl(this);
        initToobar();
        imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
        imgvTitleRight.setVisibility(View.VISIBLE);
        initShopBuyCar(imgvTitleRight);
        // Banner height is the screen width divided by 2.5 and truncated, so a 1080-pixel width
        // gives 432; the ViewHolder applies the same ratio to its frame.
        height = (int) (SGApplication.screenWidth / 2.5);
        width = SGApplication.screenWidth;
        isSysnData = false;
        // Inflated against the recycler so the header gets layout params from it, but with
        // attachToRoot false, because setNormalHeader below is what places it.
        headView = getLayoutInflater().inflate(R.layout.activity_xboss_home_head, ultimateRecyclerView, false);
        // Must exist before any response is rendered, since every header init method writes
        // through headViewHolder.
        headViewHolder = new XbossHomeActivity.ViewHolder(context, headView);
        homeGoodsAdapter = new HomeGoodsAdapter(XbossHomeActivity.this, homeGoodslist);
        mGridLayoutManager = new BasicGridLayoutManager(XbossHomeActivity.this, columns, homeGoodsAdapter);
        ultimateRecyclerView.setLayoutManager(mGridLayoutManager);
        ultimateRecyclerView.setHasFixedSize(true);
        ultimateRecyclerView.setAdapter(homeGoodsAdapter);
        ultimateRecyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, getResources().getDimensionPixelSize(R.dimen.dim5), false));
        // Load-more starts enabled; initNewsProduct disables it on an empty batch and turns it on
        // again when page 1 loads.
        ultimateRecyclerView.enableLoadmore();
        homeGoodsAdapter.setCustomLoadMoreView(LayoutInflater.from(this)
                .inflate(R.layout.custom_bottom_progressbar, null));
        ultimateRecyclerView.setNormalHeader(headView);

        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 with the dialog off; when that response
                // arrives, the header is rebuilt and homeGoodslist is cleared before the new batch
                // is added.
                page = 1;
                isShowProgressDiloag=false;
                synsDataByNetWork();
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Load-more is ignored while page is still 1, so reaching the end of the list
                // before the first batch arrives does not send a second page-1 request; after that
                // it requests whatever page initNewsProduct last set.
                if(page != 1){
                    isShowProgressDiloag=false;
                    synsDataByNetWork();
                }
            }
        });
        //获取缓存
        cacheData = AppStateStore.loadCache();
        // Cached JSON from an earlier page-1 response is drawn at once; isSysnData is set first so
        // the request that follows skips the progress dialog.
        if (!TextUtils.isEmpty(cacheData)) {
            isSysnData = true;
            initResponse(cacheData);
        }
        // initResponse moved page to 2 if the cache held products, so it is set back to 1 to fetch
        // fresh first-page data.
        page = 1;
        synsDataByNetWork();

        RxBus.getInstance().post("rxfinishactivity", new CloseEvent(1, this.getLocalClassName()));
    }

    /**
     * Runs the base setup first, then listens on xboss_update_version and hands each
     * UpdateGsonResult to updateVersion.
     */
    @Override
    protected void initRxBus() {
        super.initRxBus();
        updateVersionObservable = RxBus.getInstance().register("xboss_update_version", UpdateGsonResult.class);
        updateVersionObservable.subscribe(new Action1<UpdateGsonResult>() {
            @Override
            public void call(UpdateGsonResult result) {
                updateVersion(result);
            }
        });
    }

    /**
     * The day key is written when the optional dialog is shown, so it appears at most once a day.
     */
    void updateVersion(UpdateGsonResult result) {
        KLog.e("------------------版本更新--------------------");
        // Acts only on state 0 with a non-empty item list, and only on the first item; any other
        // state, a missing page or data, or an empty list shows no dialog.
        if (result.getState() == 0) {
            if (result.getPage() != null && result.getPage().getDatas() != null && result.getPage().getDatas().getItems() != null && result.getPage().getDatas().getItems().size() > 0) {
                UpdateItem item = (UpdateItem) result.getPage().getDatas().getItems().get(0);
                // A force value of "0" sets isForce and shows the dialog with true as its flag
                // every time a result arrives, with no once-a-day check; every other value takes
                // the else branch. getForce must return non-null here.
                if (item.getForce().equals("0")) {
                    if (item != null) {
                        isForce = true;
                        String url = item.getUrl();
                        String desc = item.getDesc();
                        version = item.getVersion();
                        new UpdateAppDialog(this, desc, true, url, baseHandler).show();
                    }
                } else {
                    //如果今天没有提醒过
                    if (!isUpdateInOneDay()) {
                        if (item != null) {
                            String url = item.getUrl();
                            String desc = item.getDesc();
                            version = item.getVersion();
                            new UpdateAppDialog(this, desc, false, url, baseHandler).show();
                            // commit writes synchronously, so a later result on the same day
                            // already sees the key and shows nothing.
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit();
                            editor.putString("update.date", DateUtils2.getTodayKey());
                            editor.commit();
                        }
                    }

                }
            }
        }
    }

    /**
     * Compares the key stored by updateVersion with DateUtils2's key for today; any mismatch,
     * including a key stored on an earlier day, returns false and lets the optional dialog show
     * again.
     */
    public boolean isUpdateInOneDay() {
        SharedPreferences mySharedPreferences = getApplicationContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String date = mySharedPreferences.getString("update.date", "");
        String today = DateUtils2.getTodayKey();
        if (today.equals(date)) {
            return true;
        }
        return false;
    }

    /**
     * Static, and holds the activity only through a WeakReference, so queued messages do not keep
     * a destroyed activity reachable; a message that arrives after the activity has been collected
     * is dropped.
     */
    private static class UpdateHandler extends Handler {
        WeakReference<XbossHomeActivity> mActivity;

        public UpdateHandler(XbossHomeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            XbossHomeActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Starts UpdateApkTask with the text of msg.obj as its argument; a message
                    // with this code must carry a non-null obj, or toString throws.
                    case 12288:
                        new UpdateApkTask(activity).execute(msg.obj.toString());
                        break;
                    // Finishes every activity tracked by ActivityStackManager and then this one.
                    case 4096:
                        Log.e("updateMsg", "不升级关闭应用");
                        ActivityStackManager.getInstance().finishAll();
                        activity.finish();
                        break;
                }
            }
        }
    }


    private void initToobar() {
        // The title and button fields are inherited; -1 means no value was given, so the layout's
        // own text or image is left in place.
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
        // setBottomMenuStatus is called from here, so the bottom-bar colours must already be
        // loaded.
        setBottomMenuStatus();

    }

    /**
     * Resets the shop, scanner and my-zone tabs to their plain images and the unselected colour;
     * the mall tab is left to setBottomMenuStatus.
     */
    protected void clearMenuBg() {
        imgvShop.setImageResource(R.drawable.btn_shop);
        txtShop.setTextColor(bottomBarColorUnselect);

        imgvScanner.setImageResource(R.drawable.btn_scan);
        txtScanner.setTextColor(bottomBarColorUnselect);

        imgvMyZone.setImageResource(R.drawable.btn_myzone);
        txtMyZone.setTextColor(bottomBarColorUnselect);
    }

    /**
     * Marks this screen's tab with the hover image after clearing the others; its label keeps the
     * unselected colour like the rest.
     */
    protected void setBottomMenuStatus() {
        clearMenuBg();
        imgvMall.setImageResource(R.drawable.btn_home_hover);
        txtMall.setTextColor(bottomBarColorUnselect);
    }

    /**
     * Attaches a BadgeView to the cart icon passed in from initView; showShopCarNum later sets its
     * text and visibility.
     */
    private void initShopBuyCar(View v) {
        buyNumSuspendView = new BadgeView(this, v);
        buyNumSuspendView.setBadgePosition(2);
        buyNumSuspendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        buyNumSuspendView.setGravity(Gravity.CENTER);
        buyNumSuspendView.setTextColor(getResources().getColor(R.color.color_3d3d3d));
        buyNumSuspendView.setBackgroundResource(R.drawable.bg_round_white);
    }

    /**
     * A count of 0 or less hides the badge; 1 to 99 shows the number, so 7 shows "7"; anything
     * above 99, such as 150, shows "N". Nothing happens before initShopBuyCar has created the
     * badge.
     */
    protected void showShopCarNum(int number) {
        if (null != buyNumSuspendView) {
            if (number <= 0) {
                buyNumSuspendView.hide();
            } else {
                String str = number > 99 ? "N" : number + "";
                buyNumSuspendView.setText(str);
                buyNumSuspendView.show();
            }
        }
    }

    /**
     * Trims and parses the count, saves it in UserSession and updates the badge, so " 12 " stores
     * and shows 12. Empty or null text is ignored, and text that does not parse is dropped by the
     * empty catch, leaving the stored count and the badge as they were.
     */
    @Override
    protected void updateShopCarNumber(String counts) {
        if (!TextUtils.isEmpty(counts)) {
            try {
                int _num = Integer.valueOf(counts.trim());
                UserSession.setShopcarNum(this, _num);
                showShopCarNum(_num);
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Search() {
        Navigator.openSearchDefault(this);
    }

    /**
     * Opening the cart needs a logged-in user; otherwise the login screen opens instead.
     */
    @OnClick(R.id.imgv_title_right)
    void go2BuyCar() {
        if (UserSession.isLoggedIn(this)) {
            Navigator.openShopCart(this);
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * Restarts home through Navigator even though this screen is home.
     */
    @OnClick(R.id.llyt_mall)
    void clickMall() {
        Navigator.restartHome(this);
    }

    @OnClick(R.id.llyt_shop)
    void clickShop() {
        Navigator.openMyShopInfoOrLogin(this);
    }

    @OnClick(R.id.rlyt_myZone)
    void clickMyzone() {
        Navigator.openMineTab(this, 0);
    }

    @OnClick(R.id.llyt_scanner)
    void clickScanner() {
        Navigator.openScanner(this);
    }


    /**
     * Stops the ad timer and removes the RxBus registration under the key used in initRxBus, then
     * clears every message and callback queued on baseHandler so none reaches UpdateHandler after
     * teardown, all before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (updateVersionObservable != null) {
            RxBus.getInstance().unregister("xboss_update_version", updateVersionObservable);
        }
        baseHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //获取网络新闻数据
    public void synsDataByNetWork() {
        // Builds the list request from the current page and size, for example page 3 with size 20,
        // and sends its JSON text to the presenter together with this view; getIndex below is the
        // view method that renders a result.
        param = new RequestParams();
        param.setPage(page);
        param.setSize(size);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        if (!isSysnData) {
            isSysnData = true;
            isShowProgressDiloag = true;
        }
        mPresenter.getIndex(this, jsonObject.toString());
    }

    /**
     * Also stops the swipe-refresh spinner; the null check covers the optional binding of
     * ultimateRecyclerView.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        if (ultimateRecyclerView != null) {
            ultimateRecyclerView.setRefreshing(false);
        }
    }

    /**
     * Raw JSON read from AppStateStore in initView.
     */
    private String cacheData;

    /**
     * Renders a JSON string such as the cached response: parses it into XbossHomeData with Gson,
     * lets OprHandler inspect it, then follows the same page-1 and product steps as getIndex. Any
     * exception, including a parse failure or a null status, is printed and swallowed, and the
     * finally block hides the progress indicator in every case.
     */
    public void initResponse(String result) {
        try {
            Gson gson = new Gson();
            XbossHomeData responseData = gson.fromJson(result, XbossHomeData.class);
            //全局校验码
            OprHandler.handleOpr(this, responseData, true);
            if (responseData != null) {
                // Only the status string "success" is rendered; a null status throws inside the
                // try and ends up in the catch.
                if (responseData.getStatus().equals("success")) {
                    XbossIndexData xbossIndexData = responseData.getData();
                    if (xbossIndexData != null) {
                        // On page 1 the same string is written back to the cache before the header
                        // is rebuilt.
                        if (page == 1) {
                            //保存缓存
                            AppStateStore.saveCache(result);
                            Log.e("indexmsg", "初始化头部");
                            initAdView(xbossIndexData.getAdList());
                            //最近成交
                            initTradeRecoder(xbossIndexData.getTradeRecords());
                            // 商地首页---进货广告位
                            initApplyProduct(xbossIndexData.getPopProducts());
                            // 商地首页---推荐类目位
                            initCategoriesSort(xbossIndexData.getXbossCategories());
                            // 我的战队赛事信息
                            initTeamMatch(xbossIndexData.getMatchResult());
                        }
                        initNewsProduct(xbossIndexData.getLatestProducts());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideProgress();
        }
    }

    /**
     * 成交记录
     */
    public void initTradeRecoder(List<TradeRecoder> list) {
        // Fills the trade flipper: one record gives a single page with its lower half hidden and
        // no flipping, and two or more are laid out two per page and flipped. Null or empty input
        // returns before removeAllViews, so the previous pages stay.
        final DecimalFormat df = new DecimalFormat("######0.00");
        List<TradeRecoder> resultlist = new ArrayList<>();
        if (null == list || list.size() == 0) {
            return;
        }
        headViewHolder.viewflipperOrder.removeAllViews();
        // This local count hides the page-size field inside the method.
        int size = list.size();
        if (size == 1) {
            View viewItem = LayoutInflater.from(this).inflate(R.layout.activity_trade_item, null);
            final TradeRecoder tradeRecoder1 = list.get(0);
            LinearLayout mLlTop = (LinearLayout) viewItem.findViewById(R.id.ll_top);
            mLlTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click copies the product id into the record's id and tags the record as
                    // a latest-trade entry from the index before routing, changing that shared
                    // record on each click.
                    tradeRecoder1.setId(tradeRecoder1.getProductId());
                    tradeRecoder1.setSourceFrom("index");
                    tradeRecoder1.setSourceTag("latestTrade");
                    ProductRouter.openProduct(context, tradeRecoder1);
                }
            });
            TextView m1Name = (TextView) viewItem.findViewById(R.id.tv_name);
            m1Name.setText("神码" + tradeRecoder1.getMagicalNum());
            TextView m1Time = (TextView) viewItem.findViewById(R.id.tv_time);
            m1Time.setText(tradeRecoder1.getSpecificOrderDate());
            TextView m1Info = (TextView) viewItem.findViewById(R.id.tv_info);
            m1Info.setText(tradeRecoder1.getProductName());
            // The commission is formatted with at least one integer digit and exactly two
            // decimals, so 3.5 shows as 3.50; any exception here is swallowed and the view keeps
            // its layout text.
            try {
                TextView mApplyMoney = (TextView) viewItem.findViewById(R.id.tv_apply_money);
                mApplyMoney.setText("佣金" + df.format(tradeRecoder1.getCommission()));
            } catch (Exception e) {
            }
            CircleImageView mCivHead = (CircleImageView) viewItem.findViewById(R.id.civ_trade_head);
            Glide.with(this).load(tradeRecoder1.getUserPicUrl())
                    .placeholder(R.drawable.shop_user_head)
                    .error(R.drawable.shop_user_head)
                    .into(mCivHead);

            ImageView mIvHead = (ImageView) viewItem.findViewById(R.id.iv_trade_background);
            Glide.with(this).load(tradeRecoder1.getProductImages())
                    .placeholder(R.drawable.nopic)
                    .error(R.drawable.nopic)
                    .into(mIvHead);
            // A single record fills only the top half, so the bottom half and its divider are
            // hidden.
            viewItem.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            viewItem.findViewById(R.id.view_order_line).setVisibility(View.GONE);
            headViewHolder.viewflipperOrder.addView(viewItem);

        } else {
            // An odd count is doubled so the list splits into pairs with none left over: three
            // records r0, r1, r2 become six, giving pages (r0, r1), (r2, r0) and (r1, r2); an even
            // count is used as it is.
            if (size % 2 == 0) {
                resultlist.addAll(list);
            } else {
                for (int i = 0; i < 2; i++) {
                    resultlist.addAll(list);
                }
            }
            for (int i = 0; i < resultlist.size() / 2; i++) {
                View viewItem = LayoutInflater.from(this).inflate(R.layout.activity_trade_item, null);
                LinearLayout mLlBottom = (LinearLayout) viewItem.findViewById(R.id.ll_bottom);
                mLlBottom.setVisibility(View.VISIBLE);
                viewItem.findViewById(R.id.view_order_line).setVisibility(View.VISIBLE);
                // Page i shows elements 2i and 2i+1, which are always in range because resultlist
                // has even length.
                final TradeRecoder tradeRecoder1 = resultlist.get(i * 2);
                final TradeRecoder tradeRecoder2 = resultlist.get(i * 2 + 1);
                LinearLayout mLlTop = (LinearLayout) viewItem.findViewById(R.id.ll_top);
                mLlTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tradeRecoder1.setId(tradeRecoder1.getProductId());
                        tradeRecoder1.setSourceFrom("index");
                        tradeRecoder1.setSourceTag("latestTrade");
                        ProductRouter.openProduct(context, tradeRecoder1);
                    }
                });
                mLlBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tradeRecoder2.setId(tradeRecoder2.getProductId());
                        tradeRecoder2.setSourceFrom("index");
                        tradeRecoder2.setSourceTag("latestTrade");
                        ProductRouter.openProduct(context, tradeRecoder2);
                    }
                });
                TextView m1Name = (TextView) viewItem.findViewById(R.id.tv_name);
                m1Name.setText("神码" + tradeRecoder1.getMagicalNum());
                TextView m1Time = (TextView) viewItem.findViewById(R.id.tv_time);
                m1Time.setText(tradeRecoder1.getSpecificOrderDate());
                TextView m1Info = (TextView) viewItem.findViewById(R.id.tv_info);
                m1Info.setText(tradeRecoder1.getProductName());
                try {
                    TextView mApplyMoney = (TextView) viewItem.findViewById(R.id.tv_apply_money);
                    mApplyMoney.setText("佣金" + df.format(tradeRecoder1.getCommission()));
                } catch (Exception e) {
                }
                CircleImageView m1CivHead = (CircleImageView) viewItem.findViewById(R.id.civ_trade_head);
                Glide.with(this).load(tradeRecoder1.getUserPicUrl())
                        .placeholder(R.drawable.shop_user_head)
                        .error(R.drawable.shop_user_head)
                        .into(m1CivHead);
                ImageView m1IvHead = (ImageView) viewItem.findViewById(R.id.iv_trade_background);
                Glide.with(this).load(tradeRecoder1.getProductImages())
                        .placeholder(R.drawable.nopic)
                        .error(R.drawable.nopic)
                        .into(m1IvHead);
                TextView m2Name = (TextView) viewItem.findViewById(R.id.tv_name_bottom);
                m2Name.setText("神码" + tradeRecoder2.getMagicalNum());
                TextView m2Time = (TextView) viewItem.findViewById(R.id.tv_time_bottom);
                m2Time.setText(tradeRecoder2.getSpecificOrderDate());
                TextView m2Info = (TextView) viewItem.findViewById(R.id.tv_info_bottom);
                m2Info.setText(tradeRecoder2.getProductName());
                try {
                    TextView mApplyMoney = (TextView) viewItem.findViewById(R.id.tv_apply_money_bottom);
                    mApplyMoney.setText("佣金" + df.format(tradeRecoder2.getCommission()));
                } catch (Exception e) {
                }
                CircleImageView m2CivHead = (CircleImageView) viewItem.findViewById(R.id.civ_trade_head_bottom);
                Glide.with(this).load(tradeRecoder2.getUserPicUrl())
                        .placeholder(R.drawable.shop_user_head)
                        .error(R.drawable.shop_user_head)
                        .into(m2CivHead);
                ImageView m2IvHead = (ImageView) viewItem.findViewById(R.id.iv_trade_background_bottom);
                Glide.with(this).load(tradeRecoder2.getProductImages())
                        .placeholder(R.drawable.nopic)
                        .error(R.drawable.nopic)
                        .into(m2IvHead);
                headViewHolder.viewflipperOrder.addView(viewItem);
            }

            // Pages slide in from the bottom and out at the top every 5000 ms; startFlipping is
            // called only when auto-start is on and the flipper is not already flipping, so a
            // second load does not start it twice.
            Animation animIn = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
            Animation animOut = AnimationUtils.loadAnimation(context, R.anim.push_top_out);
            headViewHolder.viewflipperOrder.setInAnimation(animIn);
            headViewHolder.viewflipperOrder.setOutAnimation(animOut);
            headViewHolder.viewflipperOrder.setAutoStart(true);
            headViewHolder.viewflipperOrder.setFlipInterval(5000);
            if (headViewHolder.viewflipperOrder.isAutoStart()
                    && !headViewHolder.viewflipperOrder.isFlipping()) {
                headViewHolder.viewflipperOrder.startFlipping();
            }
        }
    }

    /**
     * 推广商品
     */
    public void initApplyProduct(List<XbossProductItem> list) {
        // Null or empty input keeps whatever adapter is already set; otherwise a new
        // HomeApplyGoodsAdapter replaces it on each call.
        if (null == list || list.size() == 0) {
            return;
        }
        HomeApplyGoodsAdapter applyGoodsAdapter = new HomeApplyGoodsAdapter(context, list);
        headViewHolder.applyUltimateRecyclerView.setAdapter(applyGoodsAdapter);
    }

    /**
     * 战队赛事
     */
    public void initTeamMatch(List<TeamMatch> list) {
        // The team section is hidden when there are no matches and shown again when a later load
        // brings some.
        if (null == list || list.size() == 0) {
            headViewHolder.llTeamLayout.setVisibility(View.GONE);
            return;
        }
        headViewHolder.llTeamLayout.setVisibility(View.VISIBLE);
        HomeTeamMatchAdapter adapter = new HomeTeamMatchAdapter(context, list);
        headViewHolder.teamUltimateRecyclerView.setAdapter(adapter);
    }

    /**
     * 商地首页---推荐类目位
     */
    public void initCategoriesSort(List<Categories> list) {
        // Sizes the six tiles from the screen width before the list is checked: the first two are
        // half the width at a 360:276 ratio, and the other four are a quarter of the width at
        // 180:206. With a 1080-pixel screen that gives 540 by 414 and 270 by 309.
        int mImageWidth1 = SGApplication.screenWidth / 2;
        int mImageHeight1 = (mImageWidth1 * 276) / 360;
        int mImageWidth2 = SGApplication.screenWidth / 4;
        int mImageHeight2 = (mImageWidth2 * 206) / 180;
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) headViewHolder.sgSpecialOne.getLayoutParams();
        params1.width = mImageWidth1;
        params1.height = mImageHeight1;
        headViewHolder.sgSpecialOne.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) headViewHolder.sgSpecialTwo.getLayoutParams();
        params2.width = mImageWidth1;
        params2.height = mImageHeight1;
        headViewHolder.sgSpecialTwo.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) headViewHolder.sgSpecialThree.getLayoutParams();
        params3.width = mImageWidth2;
        params3.height = mImageHeight2;
        headViewHolder.sgSpecialThree.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) headViewHolder.sgSpecialFour.getLayoutParams();
        params4.width = mImageWidth2;
        params4.height = mImageHeight2;
        headViewHolder.sgSpecialFour.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) headViewHolder.sgSpecialFive.getLayoutParams();
        params5.width = mImageWidth2;
        params5.height = mImageHeight2;
        headViewHolder.sgSpecialFive.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) headViewHolder.sgSpecialSix.getLayoutParams();
        params6.width = mImageWidth2;
        params6.height = mImageHeight2;
        headViewHolder.sgSpecialSix.setLayoutParams(params6);
        // Empty or null input leaves the tiles sized but with no new images or listeners.
        if (null == list || list.size() == 0) {
            return;
        }
        // Each entry's sortValue picks its tile, from 0 to 5; other values are ignored, and a
        // repeated value lets the later entry overwrite the earlier one's image and click target.
        for (final Categories temp : list) {
            KLog.d(temp.getLogo());
            switch (temp.getSortValue()) {
                case 0:
                    headViewHolder.sgSpecialOne.LoadImage(temp.getLogo(), mImageWidth1, mImageHeight1);
                    headViewHolder.sgSpecialOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openProductListFromIndex(context, temp, false, true);
                        }
                    });
                    break;
                case 1:
                    headViewHolder.sgSpecialTwo.LoadImage(temp.getLogo(), mImageWidth1, mImageHeight1);
                    headViewHolder.sgSpecialTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openProductListFromIndex(context, temp, false, true);
                        }
                    });
                    break;
                case 2:
                    headViewHolder.sgSpecialThree.LoadImage(temp.getLogo(), mImageWidth2, mImageHeight2);
                    headViewHolder.sgSpecialThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openProductListFromIndex(context, temp, false, true);
                        }
                    });
                    break;
                case 3:
                    headViewHolder.sgSpecialFour.LoadImage(temp.getLogo(), mImageWidth2, mImageHeight2);
                    headViewHolder.sgSpecialFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openProductListFromIndex(context, temp, false, true);
                        }
                    });
                    break;
                case 4:
                    headViewHolder.sgSpecialFive.LoadImage(temp.getLogo(), mImageWidth2, mImageHeight2);
                    headViewHolder.sgSpecialFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openProductListFromIndex(context, temp, false, true);
                        }
                    });
                    break;
                case 5:
                    headViewHolder.sgSpecialSix.LoadImage(temp.getLogo(), mImageWidth2, mImageHeight2);
                    headViewHolder.sgSpecialSix.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openProductListFromIndex(context, temp, false, true);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 最新发布
     */
    public void initNewsProduct(List<XbossProductItem> list) {
        // Stops the refresh spinner first. An empty or null batch disables load-more and leaves
        // page where it is; otherwise page 1 clears the list, later pages append to it, the
        // adapter is notified, and page moves forward by one.
        ultimateRecyclerView.setRefreshing(false);
        if (null == list || list.size() == 0) {
            ultimateRecyclerView.disableLoadmore();
            return;
        }
        // Load-more is turned back on here because an earlier empty batch may have turned it off.
        if (page == 1) {
            ultimateRecyclerView.enableLoadmore();
            homeGoodslist.clear();
        }
        homeGoodslist.addAll(list);
        homeGoodsAdapter.notifyDataSetChanged();
        page++;
    }

    /**
     * Holds the header's bound views; the constructor binds them, sizes the banner frame, adds the
     * section click listeners and sets up the two horizontal lists.
     */
    static class ViewHolder {
        @Bind(R.id.gallery)
        SGGallery gallery;
        @Bind(R.id.llyt_guide)
        LinearLayout llytGuide;
        @Bind(R.id.framelayout)
        FrameLayout framelayout;
        @Bind(R.id.ll_apply_line_top)
        View llApplyLineTop;
        @Bind(R.id.ll_apply)
        LinearLayout llApply;
        @Bind(R.id.apply_ultimate_recycler_view)
        RecyclerView applyUltimateRecyclerView;
        @Bind(R.id.ll_apply_line_bottom)
        View llApplyLineBottom;
        @Bind(R.id.ll_order_line_top)
        View llOrderLineTop;
        @Bind(R.id.ll_order)
        LinearLayout llOrder;
        @Bind(R.id.viewflipper_order)
        ViewFlipper viewflipperOrder;
        @Bind(R.id.ll_order_line_bottom)
        View llOrderLineBottom;
        @Bind(R.id.ll_team_line_top)
        View llTeamLineTop;
        @Bind(R.id.ll_team)
        LinearLayout llTeam;
        @Bind(R.id.team_ultimate_recycler_view)
        RecyclerView teamUltimateRecyclerView;
        @Bind(R.id.ll_team_layout)
        LinearLayout llTeamLayout;
        @Bind(R.id.ll_special_line_top)
        View llSpecialLineTop;
        @Bind(R.id.ll_special)
        LinearLayout llSpecial;
        @Bind(R.id.sg_special_one)
        SGImageView sgSpecialOne;
        @Bind(R.id.sg_special_two)
        SGImageView sgSpecialTwo;
        @Bind(R.id.sg_special_three)
        SGImageView sgSpecialThree;
        @Bind(R.id.sg_special_four)
        SGImageView sgSpecialFour;
        @Bind(R.id.sg_special_five)
        SGImageView sgSpecialFive;
        @Bind(R.id.sg_special_six)
        SGImageView sgSpecialSix;
        @Bind(R.id.ll_special_layout)
        LinearLayout llSpecialLayout;

        ViewHolder(final Context context, View view) {
            ButterKnife.bind(this, view);
            //设置banner大小
            int mImageHeight = (int) (SGApplication.screenWidth / 2.5);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) framelayout.getLayoutParams();
            params.height = mImageHeight;
            framelayout.setLayoutParams(params);

            llApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openPopularizeProducts(context);
                }
            });
            llTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openTeamHotList(context, true);
                }
            });
            // Two separate layout managers are needed because a RecyclerView LayoutManager can be
            // attached to only one RecyclerView.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // 战队赛事布局管理器设置
            LinearLayoutManager teamLayoutManager = new LinearLayoutManager(context);
            teamLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            applyUltimateRecyclerView.setLayoutManager(mLayoutManager);
            // White spacers between items, dim16 wide for promoted products and dim3 for team
            // matches.
            applyUltimateRecyclerView.addItemDecoration(
                    new VerticalDividerItemDecoration.Builder(context)
                            .size(context.getResources().getDimensionPixelSize(R.dimen.dim16))
                            .color(Color.parseColor("#FFFFFF"))
                            .build());
            teamUltimateRecyclerView.setLayoutManager(teamLayoutManager);
            teamUltimateRecyclerView.addItemDecoration(
                    new VerticalDividerItemDecoration.Builder(context)
                            .size(context.getResources().getDimensionPixelSize(R.dimen.dim3))
                            .color(Color.parseColor("#FFFFFF"))
                            .build());
        }
    }

    /**
     * Moves the highlight to the dot of the newly selected ad; it expects llytGuide to have a
     * child at both lastIndex and position, which initGuideView provides by adding one dot per ad.
     */
    private AdapterView.OnItemSelectedListener indexSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            headViewHolder.llytGuide.getChildAt(lastIndex).setBackgroundResource(R.drawable.ic_ad_unselect);
            lastIndex = position;
            headViewHolder.llytGuide.getChildAt(lastIndex).setBackgroundResource(R.drawable.ic_ad_select);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * 设置ViewFlipper有触摸事件时 return false -触摸 return true – 触摸事件被处理 notouch
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that no view consumed. A press stops the trade flipper; a release
        // restarts it and moves straight to the next page. Returning false leaves the event marked
        // as unhandled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                headViewHolder.viewflipperOrder.stopFlipping();
                headViewHolder.viewflipperOrder.setAutoStart(false);
                break;
            case MotionEvent.ACTION_UP:
                headViewHolder.viewflipperOrder.setAutoStart(true);
                headViewHolder.viewflipperOrder.startFlipping();
                headViewHolder.viewflipperOrder.showNext();
                break;
        }
        return false;
    }

    /**
     * With no ads, both the gallery and its frame are hidden; otherwise the touch and selection
     * listeners are set before setADAdapter fills the gallery.
     */
    public void initAdView(List<Item> list) {
        if (null == list || list.size() == 0) {
            headViewHolder.gallery.setVisibility(View.GONE);
            headViewHolder.framelayout.setVisibility(View.GONE);
        } else {
            headViewHolder.framelayout.setVisibility(View.VISIBLE);
            headViewHolder.gallery.setVisibility(View.VISIBLE);
            headViewHolder.gallery.setOnTouchListener(onTouchListener);
            headViewHolder.gallery.setOnItemSelectedListener(indexSelectedListener);
            Log.i("ad", "size:" + list.size());
            setADAdapter(list);
        }
    }

    /**
     * Dragging the gallery cancels the auto-advance timer so the gallery does not jump under the
     * finger; lifting or cancelling the touch starts a new timer if none exists. Returning false
     * lets the gallery handle the touch itself.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (task != null) {
                    task.cancel();
                    task = null;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (task == null) {
                    task = new UpdateTimeTask(adhandler, sco);
                }
            }
            return false;
        }
    };

    /**
     * Handles update_time by stepping the gallery one ad forward and wrapping at the end: with
     * three ads and position 2 selected, index becomes 3, which is not below 3, so selection goes
     * back to 0. Other message codes are ignored.
     */
    private Handler adhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.update_time:
                    if (null != adlist && adlist.size() > 0) {
                        int index = headViewHolder.gallery.getSelectedItemPosition();
                        index++;
                        if (index >= adlist.size()) {
                            headViewHolder.gallery.setSelection(0);
                        } else {
                            headViewHolder.gallery.setSelection(index);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * View callback for a loaded index. Unlike initResponse, it does no status check and no
     * OprHandler call, and it caches Gson's serialization of the parsed object, which initResponse
     * can later parse back into XbossHomeData. data must be non-null.
     */
    @Override
    public void getIndex(XbossHomeData data) {
        //初始化载入数据
        XbossIndexData xbossIndexData = data.getData();
        if (xbossIndexData != null) {
            if (page == 1) {
                AppStateStore.saveCache(new Gson().toJson(data));
                Log.e("indexmsg", "初始化头部");
                initAdView(xbossIndexData.getAdList());
                //最近成交
                initTradeRecoder(xbossIndexData.getTradeRecords());
                // 商地首页---进货广告位
                initApplyProduct(xbossIndexData.getPopProducts());
                // 商地首页---推荐类目位
                initCategoriesSort(xbossIndexData.getXbossCategories());
                // 我的战队赛事信息
                initTeamMatch(xbossIndexData.getMatchResult());

            }
            initNewsProduct(xbossIndexData.getLatestProducts());
        }
    }

    /**
     * Stores the list and the click listener and rebuilds the dots, then either creates the
     * adapter with the banner size and starts the timer, or refreshes the existing adapter with
     * the new list.
     */
    public void setADAdapter(List<Item> list) {
        if (list != null && list.size() > 0) {
            adlist = list;
            headViewHolder.gallery.setOnItemClickListener(new AdItemClickListener(context, adlist));
            headViewHolder.framelayout.setVisibility(View.VISIBLE);
            initGuideView();
            // Only the first call creates the adapter and sets it on the gallery; later loads
            // reuse it.
            if (advertAdapter == null ) {
                advertAdapter = new AdvertAdapter(context, width, height);
                advertAdapter.setList(adlist);
                headViewHolder.gallery.setAdapter(advertAdapter);

                if (task == null) {
                    task = new UpdateTimeTask(adhandler, sco);
                }
            } else {
                advertAdapter.setList(adlist);
                advertAdapter.notifyDataSetChanged();
            }
        } else {
            headViewHolder.framelayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化指示点
     */

    private void initGuideView() {
        // Rebuilds one dot per ad and highlights the first; adlist must be non-empty, which
        // setADAdapter ensures, or getChildAt(0) returns null. All dots share one LayoutParams
        // with a dim6 right margin.
        lastIndex = 0;
        headViewHolder.llytGuide.removeAllViews();
        int size = adlist.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dim6);
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(context);
            view.setBackgroundResource(R.drawable.ic_ad_unselect);
            view.setLayoutParams(params);
            headViewHolder.llytGuide.addView(view);
        }
        headViewHolder.llytGuide.getChildAt(lastIndex).setBackgroundResource(R.drawable.ic_ad_select);
    }

    /**
     * Restarts the trade flipper and moves it to the next page, creates the ad timer if none is
     * running, and refreshes the badge from the count stored in UserSession.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (headViewHolder.viewflipperOrder != null) {
            headViewHolder.viewflipperOrder.setAutoStart(true);
            headViewHolder.viewflipperOrder.startFlipping();
            headViewHolder.viewflipperOrder.showNext();
        }
        if (task == null) {
            task = new UpdateTimeTask(adhandler, sco);
        }
        showShopCarNum(UserSession.getShopcarNum(this));
    }

    /**
     * Stops the flipper and turns auto-start off so it stays still while the screen is hidden, and
     * cancels the ad timer; onResume restores both.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (headViewHolder.viewflipperOrder != null) {
            headViewHolder.viewflipperOrder.stopFlipping();
            headViewHolder.viewflipperOrder.setAutoStart(false);
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit dialog instead of closing the home screen; any other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStackManager.getInstance().showExitDialog(this);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
