/*
 * Shows a shop page in a web view, with a bottom bar, a title menu and a floating home image that
 * appear once the page sends shop details as a message. initView sets up and loads the page, and
 * handleMessage fills the shared item and shopId that the click handlers read later. The shop's
 * group list comes from a file-backed map keyed by shop id, or otherwise from a POST request whose
 * non-empty result is cached. One group opens its chat directly; more open a popup list. The back
 * button and the back key follow one rule: go back in web history unless on an error page,
 * otherwise finish, restarting home when the stack manager reports a size of one.
 */
package com.mirovio.xboss.module.webpage.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.Data;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.request.UrlBuilder;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ScreenUtils;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.widget.SGImageView;
import com.mirovio.xboss.widget.SGWebView;
import com.mirovio.xboss.widget.popupwindow.CircleListPopupwindow;
import com.mirovio.xboss.widget.popupwindow.ShopHomeOperatePopupwindow;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_shophome)
public class ShopHomeActivity extends ABrowserActivity {

    private static final String TAG = ShopHomeActivity.class.getSimpleName();
    @Bind(R.id.btn_allproduct)
    Button btnAllproduct;
    @Bind(R.id.btn_ppbk)
    Button btnPpbk;
    @Bind(R.id.btn_zxsj)
    Button btnZxsj;
    @Bind(R.id.llyt_shophome_bottombar)
    LinearLayout llytShophomeBottombar;
    @Bind(R.id.webview)
    SGWebView webview;
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;

    /**
     * Empty until the show-bottombar message stores params[1] here. The group lookup, the product
     * list, the popup and the brand page all read it.
     */
    private String shopId = "";
    private FileCache fileCache;
    /**
     * Groups per shop id, persisted under the key "shopcircle". It stays null when nothing has
     * been saved yet.
     */
    private HashMap<String, List<Item>> circleMap;
    /**
     * False when the page reports a fav flag of "2", true for any other value. It is passed to the
     * title-bar popup.
     */
    private boolean isShowFav = false;
    public boolean hasSuspendHome = false;

    @Override
    protected void initExtralData() {
        // A null load leaves circleMap null; getShopCircles then creates an empty map before it
        // fetches.
        fileCache = new FileCache("temp");
        Object obj = fileCache.loadObject("shopcircle");
        circleMap = (HashMap<String, List<Item>>) obj;
    }

    @Override
    protected void initView() {
        // Sets the right and bottom margins of the floating home image from dimension resources
        // before the page is loaded.
        setSuspendHomeMargin(getResources().getDimensionPixelSize(R.dimen.dim20), getResources().getDimensionPixelSize(R.dimen.dim70));
        llytShophomeBottombar = (LinearLayout) findViewById(R.id.llyt_shophome_bottombar);
        initWebView(webview);
        setImgvRight(imgvTitleRight);
        initUrl();
        accessUrl(webview, url);
    }

    protected void setSuspendHome() {
        if (hasSuspendHome)
            imgvSuspendHome.setVisibility(View.VISIBLE);
        else
            imgvSuspendHome.setVisibility(View.GONE);
    }

    protected void setSuspendHomeMargin(int right, int bottom) {
        // The cast requires the image's parent to be a RelativeLayout; the left and top margins
        // are forced to zero.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) imgvSuspendHome.getLayoutParams();
        rl.setMargins(0, 0, right, bottom);
        imgvSuspendHome.setLayoutParams(rl);
    }

    @Override
    public void handleMessage(Message msg) {
        // The superclass handles the message first, so shared messages still reach it before the
        // shop-specific cases.
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                // The params array is read by index: 1 shop id, 2 ent id, 3 fav flag, 4 share URL,
                // 5 image, and an optional 6 that controls the brand button. A shorter array
                // throws inside the try, but the steps already done before the failing read stay
                // applied.
                case R.id.js_show_shophome_bottombar:
                    hasSuspendHome = true;
                    setSuspendHome();
                    // item comes from the superclass and may still be null here, so it is created
                    // before anything is written to it.
                    if (item == null) item = new Item();
                    String params[] = (String[]) msg.obj;
                    shopId = params[1];
                    String entId = params[2];
                    String isFav = params[3];
                    String shareUrl = params[4];
                    String image = params[5];
                    showPpbk(params);
                    showImageRight();
                    isSgint();
                    llytShophomeBottombar.setVisibility(View.VISIBLE);
                    item.setUrl(webview.getUrl());
                    item.setName(webview.getTitle());
                    // Example: isFav "1" or "" makes isShowFav true and stores the flag; "2" makes
                    // it false and leaves item's fav value unchanged.
                    if ("".equals(isFav) || !"2".equals(isFav)) {
                        isShowFav = true;
                        item.setIsFav(isFav);
                    } else {
                        isShowFav = false;
                    }
                    item.setShareUrl(shareUrl);
                    item.setImage(image);
                    item.setEntId(entId);
                    SGImageView s = new SGImageView(this);
                    s.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
                    s.LoadImage(image);
                    break;
                case R.id.js_show_shophome_circle:
                    getShopCircles();
                    break;
                case R.id.handler_type_change:
                    // The popup is given baseHandler. A null item or null payload is ignored;
                    // otherwise the payload's string form becomes the fav flag.
                    if (item != null && msg.obj != null) {
                        item.setIsFav(msg.obj.toString());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    private void showImageRight() {
        imgvTitleRight.setVisibility(View.VISIBLE);
        imgvTitleRight.setImageResource(R.drawable.ic_more_big);
    }

    private void showPpbk(String[] params) {
        // Only "0" at index 6 hides the brand button and restyles the other two buttons. A
        // six-element array or any other value shows it.
        if (params.length > 6) {
            if ("0".equals(params[6])) {    // 不显示品牌百科
                btnPpbk.setVisibility(View.GONE);
                setSgintButton(btnAllproduct);
                setSgintButton(btnZxsj);
            } else
                btnPpbk.setVisibility(View.VISIBLE);
        } else
            btnPpbk.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back(View v) {
        // Uses the same rule as onKeyDown: web history wins unless the current URL contains
        // error.html.
        if (webview.canGoBack() && webview.getUrl().indexOf("error.html") == -1) {  // 如果可以后退 且不是错误页面
            webview.goBack();
        } else {
            if (ActivityStackManager.getInstance().size() == 1) {   // 返回到首页
                Navigator.restartHome(this);
            }
            finish();
        }
    }

    @OnClick(R.id.imgv_title_right)
    void go2RightBtn(View v) {
        // Gives the popup the shared item, shopId and fav flag as they are now, and hands it
        // baseHandler.
        ShopHomeOperatePopupwindow sp = new ShopHomeOperatePopupwindow(this, item, shopId, isShowFav);
        sp.setHandler(baseHandler);
        sp.showAsDropDown(v);
    }

    @OnClick(R.id.btn_allproduct)
    void go2AllProduct(View v) {
        // Writes type, name and id into the shared item before navigating, so these values stay on
        // item for later handlers. item is created by the show-bottombar message.
        item.setType("shop_seach");
        item.setName(webview.getTitle());
        item.setId(shopId);
        Navigator.openProductList(this, item, false);
    }

    @OnClick(R.id.btn_zxsj)
    void go2MM(View v) {
        zixunMM();
    }

    @OnClick(R.id.btn_ppbk)
    void go2PinPaiBaiKe(View v) {
        // Hides the bottom bar and title menu before loading the brand page built from entId and
        // shopId. isSgint may replace this listener.
        llytShophomeBottombar.setVisibility(View.GONE);
        imgvTitleRight.setVisibility(View.GONE);
        accessUrl(webview, UrlBuilder.buildBrandUrl(item.getEntId(), shopId));
    }

    /**
     * 直接向店铺咨询 客服信息
     */
    private void zixunMM() {
        // entId is set from params[2] of the show-bottombar message; before that message it may be
        // missing.
        if (item == null || TextUtils.isEmpty(item.getEntId())) {
            ToastUtils2.show(this, R.string.data_error);
            return;
        }
        ChatNavigator.openEntChatLogin(this, item.getEntId(), webview.getTitle(), item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // A back press handled in web history returns true. After finish, false is returned.
            // Other keys, and any exception such as a null URL, fall through to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack() && webview.getUrl().indexOf("error.html") == -1) {  // 如果可以后退 且不是错误页面
                webview.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (ActivityStackManager.getInstance().size() == 1) {   // 返回到首页
                    Navigator.restartHome(this);
                }
                finish();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取 店铺 相关群列表
     */
    private void getShopCircles() {
        // A cached list for this shop is shown without any network call. A missing entry or a
        // missing map leads to a request.
        if (circleMap != null) {
            List<Item> items = circleMap.get(shopId);
            if (items != null)
                initCircleView(items);
            else
                startThread();
        } else {
            circleMap = new HashMap<>();
            startThread();
        }
    }

    private void startThread() {
        // The progress indicator shown here is hidden in both onResponse and onError.
        showProgress();
        RequestParams r = new RequestParams();
        r.setMethod("getCircleList");
        r.setId(shopId);
        JSONObject jsonObj = ParamsBuilder.buildParams(this, r);
        HashMap<String, String> map = new HashMap<>();
        // The request parameters are sent as one JSON string under "para".
        map.put("para", jsonObj.toString());
        map.put("mirovioPlatform", "xboss");
        String url = AppConfig.getQueryFormUrl();
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.url(url)
                .params(map)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            hideProgress();
                            Gson gson = new Gson();
                            GsonResult vo = gson.fromJson(s, GsonResult.class);
                            // OprHandler receives every parsed result before the page data is
                            // checked.
                            OprHandler.handleOpr(ShopHomeActivity.this, vo, true);
                            if (vo.getPage() != null) {
                                Data data = vo.getPage().getDatas();
                                // Only a non-empty list is cached, written to the file under the
                                // key read in initExtralData, and shown. An empty or missing list
                                // changes nothing. The entry is keyed by shopId as it is when the
                                // response arrives.
                                if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                                    circleMap.put(shopId, data.getItems());
                                    fileCache.saveObject("shopcircle", circleMap);
                                    initCircleView(data.getItems());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils2.show(ShopHomeActivity.this, R.string.msg_network_error);
                        hideProgress();
                    }
                });
    }

    private void initCircleView(List<Item> items) {
        // Exactly one group opens its chat directly. Zero or several go to the popup list; lists
        // stored by startThread are never empty.
        if (items.size() == 1) {
            // This local variable hides the activity's item field inside this branch.
            Item item = items.get(0);
            if (item == null || TextUtils.isEmpty(item.getId()) || TextUtils.isEmpty(item.getName())) {
                ToastUtils2.show(this, R.string.data_error);
                return;
            }
            Log.i("tag", "image:" + item.getImage());
            ChatNavigator.openGroupChatLogin(this, item.getId(), item.getName(), item.getImage());
        } else
            new CircleListPopupwindow(this, items).showAtLocation(webview, Gravity.BOTTOM, 0, 0);
    }

    private void isSgint() {
        // Matches when item's clientOp is "18", or when shopId contains "310154" after its first
        // character, because indexOf > 0 does not count a match at index 0. On a match the brand
        // button is relabelled and re-iconed to open the overseas page, and its new listener
        // replaces the one that called go2PinPaiBaiKe. handleMessage calls this after showPpbk.
        if ((item != null && item.getClientOp() != null && item.getClientOp().equals("18"))
                || (shopId.indexOf("310154") > 0)) {
            btnPpbk.setText(R.string.shop_bottom_mune_sgint);
            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_shop_hwgl);
            btnPpbk.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
            btnPpbk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llytShophomeBottombar.setVisibility(View.GONE);
                    imgvTitleRight.setVisibility(View.GONE);
                    accessUrl(webview, UrlBuilder.buildOverseasUrl());
                }
            });
        }
    }

    private void setSgintButton(Button btn) {
        // Removes the button's icons, applies 16.5dp as top and bottom padding, and sets grey 17sp
        // text.
        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        int left = ScreenUtils.dpToPx(this, 16.5f);
        btn.setPadding(0, left, 0, left);
        btn.setTextColor(Color.parseColor("#5d5d5d"));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
    }
}
