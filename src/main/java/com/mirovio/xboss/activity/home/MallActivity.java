/*
 * Builds a pull-to-refresh page holding an ad banner and four section views (brand, datas,
 * activity, busi), all filled from one "getIndex" response. handlerCreate builds the request once,
 * binds any HomeGsonResult stored in FileCache, then calls checkUpdate, whose reply is cached and
 * passed to bindHomeData. A pull from the top re-sends that request and asks RefreshHelper to
 * refresh; a pull from the bottom asks it to load more. RefreshHelper is given the handler, which
 * ends the pull indicator on any message. The banner's auto scroll follows onResume and onPause,
 * and Back exits the app.
 */
package com.mirovio.xboss.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.activity.UpdateReceiverBaseActivity;
import com.mirovio.xboss.activity.common.IPActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.AdvertBanner;
import com.mirovio.xboss.component.home.ActivityView;
import com.mirovio.xboss.component.home.BrandView;
import com.mirovio.xboss.component.home.BusiView;
import com.mirovio.xboss.component.home.DatasView;
import com.mirovio.xboss.component.home.RefreshHelper;
import com.mirovio.xboss.entity.home.HomeData;
import com.mirovio.xboss.entity.home.HomeGsonResult;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshScrollView;

import org.json.JSONObject;

public class MallActivity extends UpdateReceiverBaseActivity {
    private static final String TAG = MallActivity.class.getSimpleName();
    private PullToRefreshScrollView pullRefreshScrollView;
    private ScrollView scrollView;
    private Button searchButton;
    private AdvertBanner bannerView;
    private FileCache homeCache;
    private BusiView busiView;
    private ActivityView activityView;
    private DatasView datasView;
    private BrandView brandView;
    private RefreshHelper refreshHelper;
    private RequestParams request = null;
    private JSONObject indexParams = null;
    private HttpRequest httpClient = null;
    /**
     * Stays true until the first pull from the top, so the refresh-complete toast is skipped for
     * the load started in handlerCreate.
     */
    private boolean isFirstLoad = true;

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (NetworkChecker.isNetworkAvailable(MallActivity.this, true)) {
                // hasPullFromTop separates a refresh gesture from a pull at the bottom, which only
                // extends content through RefreshHelper.
                if (pullRefreshScrollView.hasPullFromTop()) {
                    isFirstLoad = false;
                    checkUpdate();
                    refreshHelper.refresh();
                } else {
                    refreshHelper.loadMore();
                }
            } else {
                // Without a network the indicator is released at once, since no callback will
                // arrive to do it.
                pullRefreshScrollView.onRefreshComplete();
            }
        }
    };

    /**
     * Any message sent here ends the pull animation and returns false. The handler is created with
     * the activity, on the thread that constructs it.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            pullRefreshScrollView.onRefreshComplete();
            return false;
        }
    });

    @Override
    public View initContentView() {
        // 初始化父类布局
        View view = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false);
        this.hasBottomMenu = true;
        this.hasSuspendShopCar = true;
        menu_tag = 1;
        return view;
    }

    @Override
    public void handlerCreate() {
        pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        pullRefreshScrollView.setOnRefreshListener(refreshListener);
        scrollView = pullRefreshScrollView.getRefreshableView();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layt_home, null);
        scrollView.addView(contentView);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        // Banner height is 40 percent of screen width: a 1080-pixel-wide screen gives 432.
        int height = (int) (getResources().getDisplayMetrics().widthPixels / 2.5);
        bannerView = new AdvertBanner(this, height);
        brandView = new BrandView(this);
        datasView = new DatasView(this);
        activityView = new ActivityView(this);
        busiView = new BusiView(this);
        refreshHelper = new RefreshHelper(this, handler);
        homeCache = new FileCache("home");
        // A cached result is bound without triggering RefreshHelper; with no cache, the progress
        // dialog covers the wait for checkUpdate.
        Object obj = homeCache.loadObject(TAG);
        if (obj != null) {
            bindHomeData((HomeGsonResult) obj, false);
        } else {
            showProgress();
        }
        // 向服务器请求业务数据产品数据等信息
        request = new RequestParams();
        request.setMethod("getIndex");
        // Parameters are built once and reused by every later checkUpdate, so each refresh sends
        // the same request.
        indexParams = RequestBuilder.buildRequest(this, request);
        httpClient = new HttpRequest();
        httpClient.setParams(indexParams);
        checkUpdate();
    }

    /**
     * @param gsonResult
     * @param isNewData  是否是新加载的数据 false表示从缓存中取到的数据
     */
    public void bindHomeData(HomeGsonResult gsonResult, boolean isNewData) {
        try {
            // State 0 marks success; any other state only shows the server message and leaves the
            // views as they were.
            if (gsonResult.getState() == 0) {
                HomeData homeData = gsonResult.getResult();
                if (homeData != null) {
                    bannerView.updateData(homeData.getAdList());
                    brandView.setData(homeData.getIndexBrand());
                    datasView.setData(homeData.getDatas());
                    activityView.setData(homeData.getIndexActivity());
                    busiView.setData(homeData.getIndexBusi());
                    // 只有刷新时才执行这个方法
                    if (isNewData) {
                        refreshHelper.refresh();
                        refreshHelper.loadMore();
                    }
                }
            } else {
                ToastUtils2.show(this, gsonResult.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on every path, including caught exceptions, so the page returns to the top after
        // each bind.
        scrollView.smoothScrollTo(0, 0);
    }

    public void checkUpdate() {
        httpClient.send(1, new JsonCallback() {
            @Override
            public void callBackJson(String json) {
                try {
                    // The dialog is dismissed before parsing, so it closes even if parsing throws.
                    dismissProgress();
                    Gson gson = new Gson();
                    HomeGsonResult gsonResult = gson.fromJson(json, HomeGsonResult.class);
                    if (!isFirstLoad) {
                        ToastUtils2.show(MallActivity.this, R.string.refresh_complete);
                    }
                    pullRefreshScrollView.onRefreshComplete();
                    // The parsed result is cached before binding, whatever its state, and it is
                    // what handlerCreate loads on the next start.
                    homeCache.saveObject(TAG, gsonResult);
                    bindHomeData(gsonResult, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message) {
                dismissProgress();
                pullRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void timeOut(Object obj) {
                dismissProgress();
                pullRefreshScrollView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                Navigator.openSearchDefault(MallActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mirovio.newmessage");
        // Registered here and unregistered in onPause, so each resume and pause pair registers the
        // receiver exactly once.
        registerReceiver(newChatMessageReceiver, intentFilter);
        super.onResume();
        if (bannerView != null) {
            bannerView.startAutoScroll();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(newChatMessageReceiver);
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back exits the whole app through ActivityStackManager and returns false instead of
        // letting the base class handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStackManager.getInstance().exitApp(this);
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 更改运行环境时跳转到此方法进行切换
     */
    public void updateIP(View v) {
        Intent intent = new Intent();
        intent.setClass(this, IPActivity.class);
        startActivity(intent);
    }

    /**
     * 切换至分类跳转
     *
     * @param view
     */
    public void toCategory(View view) {
        Navigator.openCategoryTab(MallActivity.this);
    }
}
