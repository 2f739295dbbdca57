/*
 * Shows the personal centre: account header, order-count badges, unread-message dots and buttons
 * to order, wallet, address and other pages. On each resume while shouldRefresh is set,
 * refreshData first fills the header from values cached in UserSession and then sends two
 * requests. The getLeaguer reply's first item updates the cached name, image and getMagicalNum
 * value and the header; the getInfo reply's first item drives the order badges, the system-message
 * dot and the cart count. Most clicks open a page and set shouldRefresh to decide whether the next
 * resume reloads. A receiver for the new-message broadcast lives only between onResume and
 * onPause.
 */
package com.mirovio.xboss.activity.mine;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.info.InfoGsonResult;
import com.mirovio.xboss.entity.info.InfoItem;
import com.mirovio.xboss.entity.leaguer.LeaguerGsonResult;
import com.mirovio.xboss.entity.leaguer.LeaguerItem;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.AlertUtil;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.widget.CircleImageView;

import java.util.List;

import org.json.JSONObject;

/**
 * 个人中心界面
 */
public class MyMiroVioActivity extends BaseActivity {
    private Context context;

    /**
     * Request body for the latest getLeaguer call; replaced on every refresh.
     */
    private JSONObject leaguerJson;
    /**
     * Created once in handlerCreate and reused for every getLeaguer request, while getInfo makes a
     * new HttpRequest each time.
     */
    private HttpRequest leaguerSender;

    /**
     * Rebuilt by loadLeaguer and loadInfo before each request; only the method name is set on
     * them.
     */
    private RequestParams personalInfoRequest;
    private RequestParams infoRequest;

    /**
     * First item of the latest getLeaguer reply; stays null until a reply with items arrives.
     */
    private LeaguerItem leaguerItem;

    private TextView usernameText, payNumberText, sendNumberText,
            receivingNumberText, refundNumberText, codeText;
    private ImageView unreadSystemMsgImage, unreadChatMsgImage;

    private Button allOrderButton, myChatButton, myWalletButton, myFavButton,
            myRecordButton, receivingAddrButton, appRecommendButton,
            settingButton, loginButton, serviceButton, myMsgButton;

    private Button payButton, sendButton, receivingButton, refundButton, registerButton;

    private CircleImageView headImage;

    private LinearLayout loginLayout;

    // 是否需要刷新页面 true-需要
    private boolean shouldRefresh = true;

    /**
     * Always starts from new params, so nothing from an earlier call carries over.
     */
    private void loadLeaguer() {
        personalInfoRequest = new RequestParams();
        personalInfoRequest.setMethod("getLeaguer");
        showLeaguer();
    }

    private void showLeaguer() {
        // Built with buildRequestBody, while showInfo uses buildRequest; the two requests come
        // from different builder methods.
        leaguerJson = RequestBuilder.buildRequestBody(context,
                personalInfoRequest);
        leaguerSender.setParams(leaguerJson);
        // The reply is handled in the callback; this method returns right after execute.
        leaguerSender.execute(1, new JsonCallback() {
            @Override
            public void callBackJson(String result) {
                try {
                    LeaguerGsonResult leaguerGsonResult = new Gson().fromJson(result,
                            LeaguerGsonResult.class);
                    // A missing page, datas or items level ends the callback without touching the
                    // views, leaving the cached values refreshData showed.
                    if (leaguerGsonResult == null
                            || leaguerGsonResult.getPage() == null
                            || leaguerGsonResult.getPage().getDatas() == null
                            || leaguerGsonResult.getPage().getDatas()
                                    .getItems() == null) {
                        return;
                    }
                    List<LeaguerItem> leaguerItemList = leaguerGsonResult
                            .getPage().getDatas().getItems();
                    // An empty list is treated the same as a missing one.
                    if (leaguerItemList == null || leaguerItemList.size() <= 0) {
                        return;
                    }
                    leaguerItem = leaguerItemList.get(0);
                    //保存当前账号登录信息
                    if (!UserSession.isLoggedIn(context)) {
                    	// With no account logged in, the returned id, login password and name are
                    	// stored as guest info before the name is cached.
                    	UserSession.saveGuestInfo(context, leaguerItem.getId(), leaguerItem.getLoginPwd(), leaguerItem.getName());
                    }
                    // The name is cached even when empty, so the next refreshData shows it blank
                    // too.
                    UserSession.setUserName(context, leaguerItem.getName());
                    if (!TextUtils.isEmpty(leaguerItem.getName())) {
                        usernameText.setText(leaguerItem.getName());
                    } else {
                        usernameText.setText("");
                    }
                    // An empty image is cached as well, and the view falls back to the default
                    // head drawable rather than keeping the old picture.
                    UserSession.setUserImage(context,leaguerItem.getImage());
                    if (!TextUtils.isEmpty(leaguerItem.getImage())) {
                        loadHeadImage(leaguerItem.getImage());
                    } else {
                        headImage.setImageResource(R.drawable.ic_mirovio_head);
                    }
                    // 神奇码
                    UserSession.setMagicalNum(MyMiroVioActivity.this, leaguerItem.getMagicalNum());
                    // An empty value clears the code label, and the empty value is also what gets
                    // cached.
                    if (!TextUtils.isEmpty(leaguerItem.getMagicalNum())) {
                        codeText.setText(leaguerItem.getMagicalNum());
                    } else {
                    	codeText.setText("");
                    }
                } catch (Exception e) {
                    // Parse or update errors are only printed; views updated before the exception
                    // keep their new values.
                    e.printStackTrace();
                }
            }

            // Failures and timeouts are ignored, so the screen stays as refreshData filled it.
            @Override
            public void fail(String result) {

            }

            @Override
            public void timeOut(Object ts) {

            }
        });
    }

    @Override
    public View initContentView() {
        context = this;
        // Fields read by BaseActivity to add the bottom menu and the floating cart; set before the
        // view is returned.
        hasBottomMenu = true;
        hasSuspendShopCar = true;
        menu_tag = 3;
        // 初始化视图并返回
        return LayoutInflater.from(this).inflate(
                R.layout.activity_myiflashbuy, null, false);
    }

    @Override
    public void handlerCreate() {
        // 设置悬浮购物车
        setShopCarImageResource(R.drawable.ic_shopcar_selector);
        // 设置购物车数量的背景
        setShopCarNumBackgroundResource(R.drawable.bg_round_red, Color.WHITE);
        // Must exist before the first onResume, which reaches loadLeaguer through refreshData.
        leaguerSender = new HttpRequest();
        // 初始化视图控件
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shouldRefresh starts true, so the first resume always loads; after that it holds the
        // value set by the last click.
        if (shouldRefresh) {
            // 刷新数据
            refreshData();
        }
        // 显示未读聊天消息标记
        updateUnreadChat();
        // Registered on every resume and unregistered in onPause, so the receiver runs only while
        // the screen is in front and is never registered twice.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("mirovio.newmessage");
        registerReceiver(newChatMessageReceiver, mFilter);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, pairing with the registration in onResume.
        unregisterReceiver(newChatMessageReceiver);
        super.onPause();
    }

    @Override
    protected void showUnReadView() {
        // Base handling first, then the chat dot is recomputed, since it comes from the local chat
        // store and not from the getInfo counts.
        super.showUnReadView();
        updateUnreadChat();
    }

    private void updateUnreadChat() {
        // Asks the chat store whether the current user id has unread messages; true shows the dot,
        // false hides it.
        boolean isExistence = ChatMessageImpl.getInstance(this)
                .hasUnread(UserSession.getUserId(this));
        if (isExistence) {
            unreadChatMsgImage.setVisibility(View.VISIBLE);
        } else {
            unreadChatMsgImage.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        loginLayout = (LinearLayout) findViewById(R.id.llyt_login);
        codeText = (TextView) findViewById(R.id.txt_code);
        loginButton = (Button) findViewById(R.id.btn_login);
        // 全部订单
        allOrderButton = (Button) findViewById(R.id.btn_all_order);
        // 我的聊天
        myChatButton = (Button) findViewById(R.id.btn_my_chat);
        // 我的钱包
        myWalletButton = (Button) findViewById(R.id.btn_my_wallet);
        // 我的收藏
        myFavButton = (Button) findViewById(R.id.btn_my_fav);
        // 我的足迹
        myRecordButton = (Button) findViewById(R.id.btn_my_record);
        // 收货地址
        receivingAddrButton = (Button) findViewById(R.id.btn_receiving_addr);
        // 应用推荐
        appRecommendButton = (Button) findViewById(R.id.btn_app_recommend);
        // 个人信息
        usernameText = (TextView) findViewById(R.id.txt_username);
        // 设置加粗
        usernameText.getPaint().setFakeBoldText(true);
        //头像
        headImage = (CircleImageView) findViewById(R.id.imgv_head);
        // The head image reports its clicks to customOnClick like the buttons do and opens the
        // profile page.
        headImage.setOnClickListener(this);
        // 订单数量
        payNumberText = (TextView) findViewById(R.id.txt_pay_number);
        sendNumberText = (TextView) findViewById(R.id.txt_send_number);
        receivingNumberText = (TextView) findViewById(R.id.txt_receiving_number);
        refundNumberText = (TextView) findViewById(R.id.txt_refund_number);
        payButton = (Button) findViewById(R.id.btn_pay);
        receivingButton = (Button) findViewById(R.id.btn_receiving);
        sendButton = (Button) findViewById(R.id.btn_send);
        refundButton = (Button) findViewById(R.id.btn_refund);

        // All these use this activity as listener, so their clicks arrive in customOnClick by view
        // id.
        payButton.setOnClickListener(this);
        receivingButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        allOrderButton.setOnClickListener(this);
        myChatButton.setOnClickListener(this);
        myWalletButton.setOnClickListener(this);
        myFavButton.setOnClickListener(this);
        myRecordButton.setOnClickListener(this);
        receivingAddrButton.setOnClickListener(this);
        appRecommendButton.setOnClickListener(this);
        // 设置按钮
        settingButton = (Button) findViewById(R.id.btn_setting);
        // 客服中心
        serviceButton = (Button) findViewById(R.id.btn_service);
        settingButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        // 我的消息
        myMsgButton = (Button) findViewById(R.id.btn_my_msg);
        myMsgButton.setOnClickListener(this);
        // The chat dot is set by updateUnreadChat and the system dot by showOrderCounts.
        unreadChatMsgImage = (ImageView) findViewById(R.id.imgv_unread_chat_msg);
        unreadSystemMsgImage = (ImageView) findViewById(R.id.imgv_unread_system_msg);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
    }

    /**
     * 刷新数据
     *
     */
    private void refreshData() {
        // The login block is visible only while no account is logged in.
        if (!UserSession.isLoggedIn(context)) {
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.GONE);
        }

        // An empty cached value leaves the code label as it was, while the name is set regardless.
        if (!TextUtils.isEmpty(UserSession.getMagicalNum(context))) {
            codeText.setText(UserSession.getMagicalNum(this));
        }
        usernameText.setText(UserSession.getUserName(this));
        // An empty cached image URL leaves the current head image unchanged.
        loadHeadImage(UserSession.getUserImage(this));

        // Cached values stay on screen until these replies arrive and remain if the requests fail.
        loadLeaguer();
        loadInfo();
    }

    @Override
    protected void customOnClick(View view) {
        // Each case sets shouldRefresh before navigating: true makes the next onResume reload both
        // requests, false shows the screen as it was left; wallet, chat, history, address, service
        // and app recommend use false.
        switch (view.getId()) {
        case R.id.btn_login: {
            // 登录
            shouldRefresh = true;
            Navigator.openLogin(context);
        }
        break;
        case R.id.btn_register: {
            // 注册
            shouldRefresh = true;
            Navigator.openRegistForResult(this);
        }
        break;
        case R.id.btn_all_order: {
            // 全部订单
            shouldRefresh = true;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/order/getAll");
        }
        break;
        case R.id.btn_my_wallet: {
            // 我的钱包
            // 不需要刷新
            shouldRefresh = false;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/payCard/list");
        }
        break;
        case R.id.btn_my_msg: {
            // 我的消息
            shouldRefresh = true;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/home/message");
        }
        break;
        case R.id.btn_my_chat: {
            // 我的聊天
            shouldRefresh = false;
            // Passes R.id.btn_message as the type argument.
            ChatNavigator.openLoginWithType(MyMiroVioActivity.this,
                    R.id.btn_message);
        }
        break;
        case R.id.btn_my_fav: {
            // 我的收藏
            shouldRefresh = true;
            Navigator.openFavorites(context);
        }
        break;
        case R.id.btn_my_record: {
            // 我的足迹
            shouldRefresh = false;
            Navigator.openProductHistory(context);
        }
        break;
        case R.id.btn_receiving_addr: {
            // 收货地址
            shouldRefresh = false;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/address/list");
        }
        break;
        case R.id.btn_service: {
            // 客服中心
            shouldRefresh = false;
        	// Only shows an alert with the service hint string; no page is opened.
        	AlertUtil.show(this, getString(R.string.txt_suggestion_hint_phone));
        }
        break;
        case R.id.btn_setting: {
            // 设置
            shouldRefresh = true;
            Navigator.openSettings(this);
        }
        break;
        case R.id.btn_app_recommend: {
            // 应用推荐
            shouldRefresh = false;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/home/recommend");
        }
        break;
        // 个人资料
        case R.id.imgv_head: {
            shouldRefresh = true;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/leaguer/leaguerdata");
        }
        break;
        case R.id.btn_pay: {
            // 待付款
            shouldRefresh = true;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/order/getNoPay");
        }
        break;
        case R.id.btn_send: {
            // 待发货
            shouldRefresh = true;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/order/getNoSend");
        }
        break;
        case R.id.btn_receiving: {
            // 待收货
            shouldRefresh = true;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/order/getNoOver");
        }
        break;
        case R.id.btn_refund: {
            // 退款
            shouldRefresh = true;
            Navigator.openUrl(context, ApiConstants.getBaseUrl()
                    + "/mirovio/rest/order/getRefunding");
        }
        break;
        }
    }

    /**
     * Like loadLeaguer, new params carrying only the method name.
     */
    private void loadInfo() {
        infoRequest = new RequestParams();
        infoRequest.setMethod("getInfo");
        showInfo();
    }

    private void showInfo() {
        JSONObject infoJson = RequestBuilder.buildRequest(context,
                infoRequest);
        // A new HttpRequest per call, unlike the shared leaguerSender.
        HttpRequest infoSender = new HttpRequest();
        infoSender.setParams(infoJson);
        infoSender.execute(1, new JsonCallback() {

            @Override
            public void callBackJson(String result) {
                try {
                    InfoGsonResult infoGsonResult = new Gson().fromJson(result,
                            InfoGsonResult.class);
                    // Same null chain as showLeaguer; a null first item also ends the callback.
                    if (infoGsonResult == null
                            || infoGsonResult.getPage() == null
                            || infoGsonResult.getPage().getDatas() == null
                            || infoGsonResult.getPage().getDatas().getItems() == null) {
                        return;
                    }
                    List<InfoItem> infoItemList = infoGsonResult.getPage()
                            .getDatas().getItems();
                    if (infoItemList == null || infoItemList.size() <= 0) {
                        return;
                    }
                    InfoItem infoItem = infoItemList.get(0);
                    if (infoItem == null) {
                        return;
                    }
                    // 显示未完成订单数
                    showOrderCounts(infoItem);
                    // 设置我的购物车数量
                    if (infoItem.getShopCarNum() != null
                            && !"".equals(infoItem.getShopCarNum())) {
                        // For example "3" stores 3 and refreshes the cart badge; a non-numeric
                        // value makes Integer.valueOf throw, the catch below absorbs it and the
                        // count is not saved.
                        UserSession
                                .setShopcarNum(
                                        context,
                                        Integer.valueOf(infoItem.getShopCarNum()));
                        showShopCarNum();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures and timeouts are ignored; badges keep their previous state.
            @Override
            public void fail(String result) {

            }

            @Override
            public void timeOut(Object ts) {

            }
        });
    }

    /**
     * 显示未完成订单数
     *
     * @param infoItem
     */
    private void showOrderCounts(InfoItem infoItem) {
        //显示系统消息
        if (infoItem.getMessageCount() > 0) {
            unreadSystemMsgImage.setVisibility(View.VISIBLE);
        } else {
            unreadSystemMsgImage.setVisibility(View.GONE);
        }
        // The count is cached, then BaseActivity's showUnReadView is called directly, skipping
        // this class's override, so the chat dot is not recomputed here.
        UserSession.setMessageCount(this, infoItem.getMessageCount());
        super.showUnReadView();
        // 待付款
        if (!TextUtils.isEmpty(infoItem.getPayCount())
                && Integer.valueOf(infoItem.getPayCount()) > 0) {
            // Every badge follows one rule: empty or at most 0 hides it and clears the text, 1 to
            // 99 shows the number, and above 99 shows "N"; for example "7" shows 7 and "150" shows
            // N. A non-numeric count throws, the caller's catch absorbs it, and later badges and
            // the cart count stay as they were.
            payNumberText.setVisibility(View.VISIBLE);
            if (Integer.valueOf(infoItem.getPayCount()) > 99) {
                payNumberText.setText("N");
            } else {
                payNumberText.setText(infoItem.getPayCount());
            }
        } else {
            payNumberText.setText("");
            payNumberText.setVisibility(View.GONE);
        }
        // 待发货
        if (!TextUtils.isEmpty(infoItem.getSendCount())
                && Integer.valueOf(infoItem.getSendCount()) > 0) {
            sendNumberText.setVisibility(View.VISIBLE);
            if (Integer.valueOf(infoItem.getSendCount()) > 99) {
                sendNumberText.setText("N");
            } else {
                sendNumberText.setText(infoItem.getSendCount());
            }
        } else {
            sendNumberText.setText("");
            sendNumberText.setVisibility(View.GONE);
        }
        // 退款
        if (!TextUtils.isEmpty(infoItem.getRefundCount())
                && Integer.valueOf(infoItem.getRefundCount()) > 0) {
            refundNumberText.setVisibility(View.VISIBLE);
            if (Integer.valueOf(infoItem.getRefundCount()) > 99) {
                refundNumberText.setText("N");
            } else {
                refundNumberText.setText(infoItem.getRefundCount());
            }
        } else {
            refundNumberText.setText("");
            refundNumberText.setVisibility(View.GONE);
        }
        // 待收货
        if (!TextUtils.isEmpty(infoItem.getOverCount())
                && Integer.valueOf(infoItem.getOverCount()) > 0) {
            // The receiving badge is driven by getOverCount.
            receivingNumberText.setVisibility(View.VISIBLE);
            if (Integer.valueOf(infoItem.getOverCount()) > 99) {
                receivingNumberText.setText("N");
            } else {
                receivingNumberText.setText(infoItem.getOverCount());
            }
        } else {
            receivingNumberText.setText("");
            receivingNumberText.setVisibility(View.GONE);
        }
    }

    /**
     * Loads only a non-empty URL, giving the default head drawable for both drawable arguments of
     * the image options.
     */
    private void loadHeadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            headImage.LoadImage(
                    url,
                    ImageOptions.getOptions(0, R.drawable.ic_mirovio_head, R.drawable.ic_mirovio_head));
        }
    }
}
