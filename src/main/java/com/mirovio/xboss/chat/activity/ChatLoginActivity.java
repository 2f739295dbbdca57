/*
 * Logs the user into the chat server and then opens the requested chat screen. handlerCreate shows
 * a loading view and builds a getUserInfo request. initBottomBar posts it, and when the reply
 * carries a jid and password they are stored in UserSession and in the jid and password fields
 * before initShopCarBadge connects and logs in on a background thread. On success the application
 * is marked initialized, chat services start, and the activity finishes and opens a chat chosen by
 * the chat_type extra. Every failure path hides the loading view, shows a toast and finishes. The
 * static loginState records progress across instances.
 */
package com.mirovio.xboss.chat.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.HostConfig;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.chat.entity.gson.OrderItem;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.message.ParticipantRequest;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.ChatUserInfo;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;

import java.util.HashMap;

import okhttp3.Request;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONObject;

public class ChatLoginActivity extends BaseActivity {

    private final static String TAG = "ChatLoginActivity";

    /**
     * Static, so it is shared by every instance and outlives this activity. It is LOGINING while
     * the login task runs, SUCCESS after a successful login and NONE after a failure. FAILED is
     * never set in this class.
     */
    public static LoginState loginState = LoginState.NONE;

    public enum LoginState {
        NONE, LOGINING, SUCCESS, FAILED
    }

    /**
     * Filled from the user-info reply just before the login task starts, and read by that task and
     * by reportLoginError. Both stay empty when the reply has no credentials.
     */
    public String jid = "";
    public String password = "";

    private RequestParams request;
    private JSONObject loginParams;


    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.chat_activity_login, null, false);
    }

    @Override
    protected void customOnClick(View v) {
    }

    @Override
    public void handlerCreate() {
        setContentBackground(0);
        UserSession.logout(this);
        showLoading(R.string.chat_logining);

        initSuspendHomeListener();
    }

    private void initSuspendHomeListener() {
        // Builds the getUserInfo request for the current user id. initBottomBar serializes and
        // sends it, so it must be set before that call.
        request = new RequestParams();
        request.setCustomerId(UserSession.getUserId(this));
        request.setMethod("getUserInfo");
        initBottomBar();
    }

    protected void initShopCarBadge() {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean success = false;
                // Without a connection object the attempt is skipped and false is returned, which
                // takes the failure path in onPostExecute.
                if (ConnectionManager.getConnection() != null) {
                    try {
                        // Connects only when not already connected. connect and login are blocking
                        // network calls, which is why they run in doInBackground.
                        if (!ConnectionManager.connection.isConnected()) {
                            ConnectionManager.connection.connect();
                        }
                        Log.i(TAG, "------>登录帐号:" + jid);
                        ConnectionManager.getConnection().login(jid, password);
                        success = ConnectionManager.getConnection().isAuthenticated();
                    } catch (SmackException.AlreadyLoggedInException e) {
                        success = true;
                    } catch (XMPPException e) {
                        // On an XMPP error the connection is closed before the error is reported,
                        // while other exceptions are reported without closing it. Both reports are
                        // sent from the background thread.
                        ConnectionManager.closeConnection();
                        success = false;
                        e.printStackTrace();
                        reportLoginError(e.getMessage(), "xmpp exception");
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = false;
                        reportLoginError(e.getMessage(), "exception");
                    }
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // finish only marks the activity as finishing, so openChatByType afterwards can
                // still read its intent extras and start the next screen.
                if (success) {
                    loginState = LoginState.SUCCESS;
                    ((SGApplication) getApplicationContext()).setInitialized(true);
                    UserSession.startChatServices(ChatLoginActivity.this);
                    // Sets the default for rosters, so incoming subscription requests are not
                    // accepted automatically and are left to the app.
                    Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
                    Log.i(TAG, "------>" + jid + ":登录成功");
                    hideLoading();
                    finish();

                    openChatByType();
                } else {
                    loginState = LoginState.NONE;
                    ((SGApplication) getApplicationContext()).setInitialized(false);
                    Log.i(TAG, "------>connect:" + HostConfig.chatHost + ",jid" + jid + ":登录失败");
                    hideLoading();
                    // The cancel result is set before finish so that a caller waiting for a result
                    // receives it.
                    setResult(RESULT_CANCELED);
                    ToastUtils2.show(ChatLoginActivity.this, "登录失败");
                    finish();
                    reportLoginError("登录失败", "登录失败");
                }
                super.onPostExecute(success);
            }

            @Override
            protected void onPreExecute() {
                loginState = LoginState.LOGINING;
                super.onPreExecute();
            }
        }.execute();
    }

    /**
     * 获取用户信息
     */
    private void initBottomBar() {
        // The request from initSuspendHomeListener is turned into JSON and sent as the para field,
        // together with a fixed platform field.
        loginParams = ParamsBuilder.buildParams(this, request);

        HashMap<String, String> params = new HashMap<>();
        params.put("para", loginParams.toString());
        params.put("mirovioPlatform", "xboss");
        String url = UrlBuilder.buildUrl(UrlBuilder.DATA_REQ_PATH);

        new OkHttpRequest.Builder().url(url).params(params).post(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The callback's response is cast to String, so the body must arrive as a string.
                String result = (String) response;
                handleResponse(result);
            }

            public void handleResponse(String response) {
                try {
                    Gson gson = new Gson();
                    ChatUserInfo userInfo = gson.fromJson(response, ChatUserInfo.class);
                    OprHandler.handleOpr(ChatLoginActivity.this, userInfo, true);

                    if (userInfo != null) {
                        // A reply without both a jid and a password counts as a failed login: the
                        // loading view is hidden, a toast is shown and the activity finishes.
                        if (TextUtils.isEmpty(userInfo.getJid()) || TextUtils.isEmpty(userInfo.getPwd())) {
                            updateTabState();
                        } else {
                            Log.i(TAG, "-------->闪聊登录用户:" + userInfo.getJid());
                            Log.i(TAG, "-------->闪聊登录昵称:" + userInfo.getRealName());
                            // Credentials are stored before the login attempt, so they stay stored
                            // even if that login then fails.
                            UserSession.saveChatCredentials(ChatLoginActivity.this,
                                    userInfo.getJid(), userInfo.getPwd(),
                                    userInfo.getRealName());
                            jid = userInfo.getJid();
                            password = userInfo.getPwd();
                            initShopCarBadge();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error hides the loading view, shows a timeout message and closes the
                // screen without setting a result code.
                hideLoading();
                ToastUtils2.show(ChatLoginActivity.this, getString(R.string.warn_netword_timeout));
                finish();
            }
        });
    }

    private void updateTabState() {
        hideLoading();
        ToastUtils2.show(this, "登录失败");
        finish();
    }

    private void openChatByType() {
        // Chooses the screen from the chat_type string extra. A missing extras bundle or an empty
        // type opens nothing, and any other non-empty value, for example "7", falls through to
        // openCustomChat.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String type = getIntent().getExtras().getString("chat_type");
            if (!TextUtils.isEmpty(type)) {
                if ("0".equals(type)) {
                    ChatNavigator.openHomeWithType(ChatLoginActivity.this, getIntent().getExtras().getInt("type"));
                }else if ("3".equals(type)){
                    openSingleChat();
                }else if ("4".equals(type)){
                    openProductChat();
                }else if ("6".equals(type)){
                    openItemChat();
                }else if ("2".equals(type)){
                    openOrderChat();
                }else if ("5".equals(type)){
                    openChatWithJid();
                }else {
                    openCustomChat();
                }
            }
        }
    }

    /**
     * Sends one error record through ParticipantRequest with the current jid, the error text, a
     * fixed type of "1" and the second argument as the suggestion. e.getMessage() may be null, so
     * sysError can be null.
     */
    private void reportLoginError(String error, String straig){
        HashMap<String, String> map = new HashMap<>();
        map.put("jid",jid);
        map.put("sysError",error );
        map.put("type", "1");
        map.put("suggest",straig );
        new ParticipantRequest(this,map).requestParticipants();
    }

    private void openSingleChat() {
        // Reads the jid, chat_name and head_url extras and opens them through openGroupMultChat.
        ChatNavigator.openGroupMultChat(ChatLoginActivity.this, getIntent().getExtras().getString("jid"),
                getIntent().getExtras().getString("chat_name"), getIntent().getExtras().getString("head_url"));
    }

    private void openProductChat() {
        String entId = getIntent().getExtras().getString("entId");
        // The local named jid holds the chat_name extra, which is passed in the jid position
        // together with entId, chat_brandid and the ProductItem stored under item.key.
        String jid = getIntent().getExtras().getString("chat_name");
        ChatNavigator.openBrandSingleChat(ChatLoginActivity.this, entId, getIntent().getExtras().getString("chat_brandid"), jid, (ProductItem) getIntent().getExtras().getSerializable("item.key"));
    }

    private void openItemChat(){
        ChatNavigator.openEntSingleChat(ChatLoginActivity.this, getIntent().getExtras().getString("entId"),
                getIntent().getExtras().getString("chat_name"), (Item) getIntent().getExtras().getSerializable("item.key"));
    }

    private void openOrderChat(){
        // item.key must hold an OrderItem here because it is cast to that type, and any missing
        // string extra is passed on as null.
        ChatNavigator.openOrderSingleChat(ChatLoginActivity.this, getIntent().getExtras().getString("entId"),
                getIntent().getExtras().getString("chat_name"), (OrderItem) getIntent().getExtras().getSerializable("item.key"));
    }

    private void openCustomChat(){
        ChatNavigator.openCustomSingleChat(ChatLoginActivity.this, getIntent().getExtras().getString("jid"),
                getIntent().getExtras().getString("chat_name"), getIntent().getExtras().getBoolean("isCustom"));
    }

    private void openChatWithJid(){
        // Reads only the jid and chat_name extras, so no item is attached to this chat.
        ChatNavigator.openFriendSingleChat(ChatLoginActivity.this, getIntent().getExtras().getString("jid"),
                getIntent().getExtras().getString("chat_name"));
    }
}
