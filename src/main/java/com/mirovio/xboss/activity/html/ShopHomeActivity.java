/*
 * Shows a shop's home page in the browser activity and, when the page signals it through a handler
 * message, adds a three-button bottom bar and a right-hand menu icon for that shop. handleMessage
 * takes the page's String[] payload, stores shopId and fills the shared item with the page URL,
 * title, favourite flag, share URL, image and entId. The button handlers, the title menu and the
 * circle lookup read these fields afterwards, so they depend on that message having arrived first.
 * Circle lists are cached per shopId in a map persisted through DataCache and fetched from the
 * network on a miss. Back navigation walks the WebView history, except from the error page.
 */
package com.mirovio.xboss.activity.html;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.ActivityStack;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.request.UrlBuilder;
import com.mirovio.xboss.chat.util.ChatLauncher;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.Data;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.utils.cache.DataCache;
import com.mirovio.xboss.utils.DensityUtil;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.SGImageView;
import com.mirovio.xboss.widget.popupwindow.CircleListPopupwindow;
import com.mirovio.xboss.widget.popupwindow.ShopHomeOperatePopupwindow;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

import java.util.HashMap;
import java.util.List;

@Instrumented
@SuppressWarnings("deprecation")
public class ShopHomeActivity extends ABrowserActivity {
    private static final String TAG = ShopHomeActivity.class.getSimpleName();
    /**
     * Empty until the bottom-bar message supplies ss[1]. It keys the circle cache and goes into
     * the circle request, the all-products search and the brand page URL.
     */
    private String shopId = "";
    /**
     * Circle lists keyed by shopId, read from the "shopcircle" entry of DataCache in
     * handlerCreate. It is null when nothing was cached, and getShopCircles then creates it.
     */
    private HashMap<String, List<Item>> circleMap;
    private DataCache fileCache;
    /**
     * False only when the page reports isFav as "2"; it is handed to the operate popup to decide
     * whether the favourite option shows.
     */
    private boolean isShowFav = false;
    private Button btnZxsj;
    private Button btnQbsp;
    private Button btnPpbk;
    private LinearLayout llytShopHomeBottomBar;

    @Override
    public View initContentView() {
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_shophome, null, false);
        hasBottomMenu = false;
        return rootView;
    }

    @Override
    public void handlerCreate() {
        // The cache is opened before the page loads so that getShopCircles can reuse circle lists
        // written by earlier fetches; the unchecked cast yields null when no entry exists.
        fileCache = new DataCache("temp");
        circleMap = (HashMap<String, List<Item>>) fileCache.get("shopcircle");
        initWebView();
        initUrl();
        initView();
        /** 加载url */
        if (!(webView instanceof WebView)) {
            // When webView is a real WebView the load goes through WebviewInstrumentation,
            // otherwise through its own loadUrl; every load in these activities uses the same
            // split.
            webView.loadUrl(url);
        } else {
            WebviewInstrumentation.loadUrl((WebView) webView, url);
        }
    }

    private void initView() {
        // Sets the floating home button's margins from the dim20 and dim70 dimension resources.
        setSuspendHomeMargin(getResources().getDimensionPixelSize(R.dimen.dim20), getResources().getDimensionPixelSize(R.dimen.dim70));
        llytShopHomeBottomBar = (LinearLayout) findViewById(R.id.llyt_shophome_bottombar);
        btnZxsj = (Button) findViewById(R.id.btn_zxsj);
        btnQbsp = (Button) findViewById(R.id.btn_allproduct);
        btnPpbk = (Button) findViewById(R.id.btn_ppbk);
        // The activity is the click listener for all three buttons, though isSgint may later give
        // btnPpbk a listener of its own.
        btnQbsp.setOnClickListener(this);
        btnZxsj.setOnClickListener(this);
        btnPpbk.setOnClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The superclass handles the message first. Any exception in the cases below is logged,
        // and the method still returns false.
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                /** 显示店铺底部栏 */
                case R.id.js_show_shophome_bottombar:
                    hasSuspendHome = true;
                    setSuspendHome();
                    // The item is created here if none exists, because customOnClick, the chat
                    // launch and the title menu all read it.
                    if (null == item) {
                        item = new Item();
                    }
                    // Expected layout: ss[1] shopId, ss[2] entId, ss[3] isFav, ss[4] share URL,
                    // ss[5] image, and an optional ss[6] read by showPpbk; ss[0] is not read. With
                    // fewer than six entries an index exception is thrown, the catch below logs
                    // it, and the rest of this case is skipped.
                    String[] ss = (String[]) msg.obj;
                    shopId = ss[1];
                    String entId = ss[2];
                    String isFav = ss[3];
                    String shareUrl = ss[4];
                    String img = ss[5];
                    // If need to display the bottom menu
                    // 是否显示品牌暴款or品牌专区
                    showPpbk(ss);
                    showImageRight();
                    // This runs after showPpbk, so in its special case it relabels btnPpbk and
                    // replaces that button's click handling.
                    isSgint();
                    llytShopHomeBottomBar.setVisibility(View.VISIBLE);
                    item.setUrl(webView.getUrl());
                    item.setName(webView.getTitle());
                    // True for any value except "2". For example, "" or "1" shows the favourite
                    // option and stores the value on item, while "2" hides it and leaves item's
                    // earlier isFav unchanged.
                    if ("".equals(isFav) || !"2".equals(isFav)) {
                        isShowFav = true;
                        item.setIsFav(isFav);
                    } else {
                        isShowFav = false;
                    }
                    item.setShareUrl(shareUrl);
                    item.setImage(img);
                    item.setEntId(entId);
                    SGImageView sgImageView = new SGImageView(this);
                    ViewGroup.LayoutParams sglp = new ViewGroup.LayoutParams(200, 200);
                    sgImageView.setLayoutParams(sglp);
                    sgImageView.LoadImage(img);
                    break;
                /** 显示店铺内实时咨询列表 */
                case R.id.js_show_shophome_circle:
                    getShopCircles();
                    break;
                // Copies the new favourite value from msg.obj onto item; nothing happens when
                // either item or the payload is null.
                case R.id.handler_type_change:
                    if (null != item && null != msg.obj) {
                        item.setIsFav(msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return false;
    }

    private void showImageRight() {
        setImageRightVisibility(View.VISIBLE);
        setImageRightImageResource(R.drawable.ic_more_big);
    }

    /**
     * 显示品牌暴款or品牌专区
     */
    private void showPpbk(String[] ss) {
        // Example: a six-entry array, or a seventh entry of "1", shows btnPpbk. A seventh entry of
        // "0" hides it and restyles the other two buttons through setSgintButton.
        if (ss.length > 6) {
            if ("0".equals(ss[6])) {
                btnPpbk.setVisibility(View.GONE);
                setSgintButton(btnQbsp);
                setSgintButton(btnZxsj);
            } else {
                btnPpbk.setVisibility(View.VISIBLE);
            }
        } else {
            btnPpbk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void customOnClick(View view) {
        // Clicks are ignored until item exists, since every case below reads it.
        if (null == item) {
            return;
        }
        switch (view.getId()) {
            /** 全部商品 */
            case R.id.btn_allproduct:
                // Opens the shop search with type "shop_seach", the page title and shopId set on
                // item.
                item.setType("shop_seach");
                item.setName(webView.getTitle());
                item.setId(shopId);
                NavigationUtils.openShopSearch(this, item, false);
                break;
            /** 品牌爆款 */
            case R.id.btn_ppbk:
                // Hides the bottom bar and menu icon, then loads the brand page built from entId
                // and shopId in this same WebView.
                llytShopHomeBottomBar.setVisibility(View.GONE);
                setImageRightVisibility(View.GONE);
                String url = UrlBuilder.getShopUrl(item.getEntId(), shopId);
                if (!(webView instanceof WebView)) {
                    webView.loadUrl(url);
                } else {
                    WebviewInstrumentation.loadUrl((WebView) webView, url);
                }
                break;
            /** 咨询买买 */
            case R.id.btn_zxsj:
                zixunMM();
                break;
            default:
                break;
        }

    }

    private void zixunMM() {
        // Chat needs a non-empty entId; otherwise a data_error toast is shown.
        if (null != item && !TextUtils.isEmpty(item.getEntId())) {
            ChatLauncher.launch(this, item.getEntId(),
                    webView.getTitle(), item);
        } else {
            ToastUtil.show(this, R.string.data_error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        try {
            // Back steps through history unless the current URL contains "error.html", the page
            // WebViewClientUtil loads on errors. Returning true consumes the key.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()
                    && (webView.getUrl().indexOf("error.html") == -1)) {
                webView.goBack();
                return result;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With nothing to go back to, the app exits first if this is the only activity in
                // ActivityStack, then the activity finishes. If getUrl returns null, the exception
                // is caught and the key falls through to the superclass.
                if (ActivityStack.getInstance().size() == 1) {
                    NavigationUtils.exitApp(this);
                }
                this.finish();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onClickTitleLeft(View v) {
        // Same back rule as onKeyDown, applied to the title bar's left button.
        if (webView.canGoBack() && (webView.getUrl().indexOf("error.html") == -1)) {
            webView.goBack();
        } else {
            if (ActivityStack.getInstance().size() == 1) {
                NavigationUtils.exitApp(this);
            }
            finish();
        }
    }

    /**
     * 点击暴款层的三角菜单
     */
    @Override
    protected void onClickTitleRightImage(View v) {
        // The popup receives item, shopId, isShowFav and baseHandler; item is still null here if
        // the bottom-bar message has not arrived.
        ShopHomeOperatePopupwindow menuWindow = new ShopHomeOperatePopupwindow(this, item, shopId, isShowFav);
        menuWindow.setHandler(baseHandler);
        menuWindow.showAsDropDown(v);
    }

    private void getShopCircles() {
        // A cache hit for shopId shows the list at once. A miss, or a missing map, starts a
        // network fetch; the map is created first so the callback can store the result in it.
        if (null != circleMap) {
            List<Item> cItems = circleMap.get(shopId);
            if (null != cItems) {
                initCircleView(cItems);
            } else {
                startThread();
            }
        } else {
            circleMap = new HashMap<String, List<Item>>();
            startThread();
        }
    }

    private void startThread() {
        // The progress indicator shown here is dismissed in each callback branch: timeout, failure
        // and success.
        showProgress();
        // The request is sent on the worker thread after the callback is set.
        final HttpRequest httpConnection = new HttpRequest();
        final RequestParams rpms = new RequestParams();
        rpms.setFunction("getCircleList");
        rpms.setShopId(shopId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request parameters are built on the calling thread. Setting the callback and
                // sending both happen on the new worker thread.
                httpConnection.setCallback(new JsonCallback() {
                    @Override
                    public void timeOut(Object e) {
                        dismissProgress();
                    }

                    @Override
                    public void fail(String msg) {
                        dismissProgress();
                    }

                    @Override
                    public void callBackJson(String jsonObj) {
                        try {
                            dismissProgress();
                            Gson gson = new Gson();
                            GsonResult result = gson.fromJson(jsonObj, GsonResult.class);
                            // Only a non-empty item list is cached and shown. A missing page or an
                            // empty list leaves nothing on screen, and a parse error is only
                            // printed.
                            if (null != result.getPage()) {
                                Data datas = result.getPage().getDatas();
                                if (null != datas && null != datas.getItems() && datas.getItems().size() > 0) {
                                    circleMap.put(shopId, datas.getItems());
                                    // The whole map is written back under "shopcircle", so the
                                    // next handlerCreate reads this shop's list from the cache.
                                    fileCache.put("shopcircle", circleMap);
                                    initCircleView(datas.getItems());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                httpConnection.send(RequestBuilder.build(ShopHomeActivity.this, rpms));
            }
        }).start();
    }

    private void initCircleView(List<Item> items) {
        // A single circle opens chat directly with its id, name and image, and needs both id and
        // name to be non-empty. A list of two or more shows CircleListPopupwindow at the bottom of
        // the content layout.
        if (items.size() == 1) {
            Item item = items.get(0);
            if (null != item && !TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getName())) {
                Log.i("tag", "image:" + item.getImage());
                ChatLauncher.launch(this, item.getId(), item.getName(), item.getImage());
            } else {
                ToastUtil.show(this, R.string.data_error);
            }
        } else {
            CircleListPopupwindow menuWindow = new CircleListPopupwindow(this, items);
            menuWindow.showAtLocation(this.getContentLayout(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void isSgint() {
        // Because && binds before ||, this holds when item's clientOp equals "18", or
        // independently when "310154" is found in shopId at an index above 0. In that case btnPpbk
        // gets a new label, a top icon and its own listener, so its clicks load getSgintUrl
        // instead of the brand page.
        if (null != item && item.getClientOp() != null && item.getClientOp().equals("18") || shopId.indexOf("310154") > 0) {
            btnPpbk.setText(R.string.shop_bottom_mune_sgint);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_shop_hwgl);
            btnPpbk.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            btnPpbk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llytShopHomeBottomBar.setVisibility(View.GONE);
                    setImageRightVisibility(View.GONE);
                    String url2 = UrlBuilder.getSgintUrl();
                    if (!(webView instanceof WebView)) {
                        webView.loadUrl(url2);
                    } else {
                        WebviewInstrumentation.loadUrl((WebView) webView, url2);
                    }
                }
            });
        }
    }

    private void setSgintButton(Button btn) {
        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Clears the button's icons so it shows text only. It then gets 16.5dp of top and bottom
        // padding converted to pixels, grey text and a 17sp size.
        int padding_t_b = DensityUtil.dip2px(this, 16.5f);
        btn.setPadding(0, padding_t_b, 0, padding_t_b);
        btn.setTextColor(Color.parseColor("#5d5d5d"));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
    }
}
