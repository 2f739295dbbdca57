/*
 * Static entry points that open the chat screens from an Activity, each packing its arguments into
 * Intent extras and starting the target screen. Almost every opener first calls
 * NetworkState.isNetworkAvailable(context, true) and returns silently when it is false, so no
 * screen opens offline. A chat can be reached two ways: through ChatLoginActivity (the ...Login
 * methods) or directly in SingleChatActivity or MultChatActivity. Both paths use the same extra
 * keys and chat_type codes: "0" plain login, "1" custom single chat, "2" order, "3" group, "4"
 * brand, "5" friend, "6" enterprise. The startChat, startSimpleChat, addFriend and createGroup
 * methods at the end only forward to these openers.
 */
package com.mirovio.xboss.chat.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.activity.AddFriendActivity;
import com.mirovio.xboss.chat.activity.ChatHomeActivity;
import com.mirovio.xboss.chat.activity.ChatLoginActivity;
import com.mirovio.xboss.chat.activity.ChatMessageHistoryActivity;
import com.mirovio.xboss.chat.activity.CheckMessageActivity;
import com.mirovio.xboss.chat.activity.CircleParticipantActivity;
import com.mirovio.xboss.chat.activity.MultChatActivity;
import com.mirovio.xboss.chat.activity.SingleChatActivity;
import com.mirovio.xboss.chat.entity.gson.OrderItem;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.utils.ServerConfig;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;

/**
 * Holds no state; every method is static and builds a new Intent on each call.
 */
public class ChatNavigator {

    /**
     * The network is checked here and again inside openHomeWithType, so when offline the call ends
     * at this first check.
     */
    public static void openHome(Activity currentActivity) {
        if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;

        openHomeWithType(currentActivity, R.id.btn_message);
    }

    /**
     * 打开登录页面
     * @param currentActivity (对应单纯的登录)
     */
    public static void openLogin(Activity currentActivity){
    	// Defaults type to R.id.btn_message, the same value openHome passes to the home screen.
    	openLoginWithType(currentActivity, R.id.btn_message);
    }
    //登录页面
    public static void openLoginWithType(Activity currentActivity,int type){
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	// chat_type "0" marks a login with no pending chat, unlike the "1" to "6" codes used by
    	// the chat-specific login openers below.
    	Intent intent = new Intent();
        intent.setClass(currentActivity, ChatLoginActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("chat_type", "0");
        currentActivity.startActivity(intent);
    }
    
    public static void openHomeWithType(Activity currentActivity, int type) {
        if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
        
        Intent intent = new Intent();
        intent.setClass(currentActivity, ChatHomeActivity.class);
        intent.putExtra("type", type);
        // CLEAR_TOP with SINGLE_TOP makes Android reuse an existing ChatHomeActivity in the task:
        // activities above it are finished and it receives the new Intent through onNewIntent, so
        // "type" has to be read there as well as in onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        currentActivity.startActivity(intent);
    }
    
    public static void openLoginClearTask(Activity currentActivity) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
        Intent intent = new Intent();
        intent.setClass(currentActivity, ChatLoginActivity.class);
        // Uses the same CLEAR_TOP | SINGLE_TOP pair as the home screen but sets no type or
        // chat_type extras, so the login screen receives neither key.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        currentActivity.startActivity(intent);
    }
    
  //打开群聊所在的登录页面
    public static void openGroupChatLogin(Activity currentActivity,String jid,String chatname, String head_url) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
        Intent intent = new Intent();
        intent.setClass(currentActivity, ChatLoginActivity.class);
        // Group login carries jid, chat_name and head_url, the same extras openGroupMultChat sends
        // to MultChatActivity.
        intent.putExtra("chat_type", "3");
        intent.putExtra("jid", jid);
        intent.putExtra("chat_name", chatname);
        intent.putExtra("head_url", head_url);
        currentActivity.startActivity(intent);
    }
  //打开品牌所在的登录页面
    public static void openEntChatLogin(Activity currentActivity,String entId,String chatname,Item item) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
        Intent intent = new Intent();
        intent.setClass(currentActivity, ChatLoginActivity.class);
        // Code "6" with entId and item.key mirrors openEntSingleChat; unlike the code "4" variant
        // there is no chat_brandid extra.
        intent.putExtra("chat_type", "6");
        intent.putExtra("chat_name", chatname);
        intent.putExtra("entId", entId);
        intent.putExtra("item.key", item);
        currentActivity.startActivity(intent);
    }
    //打开店铺所在的登录页面
    public static void openBrandChatLogin(Activity currentActivity,String entId,String brandId,String chatname,Item item) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
        Intent intent = new Intent();
        intent.setClass(currentActivity, ChatLoginActivity.class);
        // Code "4" adds chat_brandid on top of the entId and item.key extras used by code "6".
        intent.putExtra("chat_type", "4");
        intent.putExtra("chat_name", chatname);
        intent.putExtra("chat_brandid", brandId);
        intent.putExtra("entId", entId);
        intent.putExtra("item.key", item);
        currentActivity.startActivity(intent);
    }
    //打开订单所在的登录页面
    public static void openOrderChatLogin(Activity currentActivity,String entId,String chatname,OrderItem item) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
        Intent intent = new Intent();
        // Code "2" sends an OrderItem under the same item.key key that codes "4" and "6" use for
        // an Item, so chat_type is what tells the two payload types apart.
        intent.putExtra("chat_type", "2");
        intent.putExtra("chat_name", chatname);
        intent.putExtra("entId", entId);
        intent.putExtra("item.key", item);
        intent.setClass(currentActivity, ChatLoginActivity.class);
        currentActivity.startActivity(intent);
    }
    //打开专属客服的单对单会话所在的登录页面
    public static void openCustomChatLogin(Activity currentActivity,String leaguerJid,String chatname,Boolean isCustom) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
        Intent intent = new Intent();
        intent.putExtra("chat_type", "1");
        intent.putExtra("jid", leaguerJid);
        intent.putExtra("chat_name", chatname);
        // isCustom is a boxed Boolean; startChat passes a primitive boolean, which is autoboxed,
        // while a direct caller may pass null.
        intent.putExtra("isCustom", isCustom);
        intent.setClass(currentActivity, ChatLoginActivity.class);
        currentActivity.startActivity(intent);
    }
    //打开好友之间的单对单会话所在的登录页面
    public static void openFriendChatLogin(Activity currentActivity,String leaguerJid,String chatname) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
        Intent intent = new Intent();
        // Code "5" carries only jid and chat_name; the missing isCustom extra is its only
        // difference from the code "1" path.
        intent.putExtra("chat_type", "5");
        intent.putExtra("jid", leaguerJid);
        intent.putExtra("chat_name", chatname);
        intent.setClass(currentActivity, ChatLoginActivity.class);
        currentActivity.startActivity(intent);
    }
    
    //open entCustomer of SingleChatActivity
    public static void openEntSingleChat(Activity currentActivity, String entJid, String chatName,Item item) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	// The direct openers below mirror the login openers extra for extra but start
    	// SingleChatActivity, skipping the login screen; here entJid goes under entId.
    	intent.putExtra("chat_type", "6");
    	intent.putExtra("chat_name", chatName);
    	intent.putExtra("entId", entJid);
    	intent.putExtra("item.key", item);
    	intent.setClass(currentActivity, SingleChatActivity.class);
    	currentActivity.startActivity(intent);
    }
    //open brandCustomer of SingleChatActivity
    public static void openBrandSingleChat(Activity currentActivity, String entJid, String brandJid, String chatName,Item item) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	intent.putExtra("chat_type", "4");
    	intent.putExtra("chat_name", chatName);
		intent.putExtra("chat_brandid", brandJid);
		intent.putExtra("entId", entJid);
    	intent.putExtra("item.key", item);
    	intent.setClass(currentActivity, SingleChatActivity.class);
    	currentActivity.startActivity(intent);
    }
    //open orerCustomer of SingleChatActivity
    public static void openOrderSingleChat(Activity currentActivity, String entJid, String chatName,OrderItem item) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	intent.putExtra("chat_type", "2");
    	intent.putExtra("chat_name", chatName);
    	intent.putExtra("entId", entJid);
    	intent.putExtra("item.key", item);
    	intent.setClass(currentActivity, SingleChatActivity.class);
    	currentActivity.startActivity(intent);
    }
    //open friendCustomer of SingleChatActivity
    public static void openFriendSingleChat(Activity currentActivity, String leaguerJid, String chatName) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	intent.putExtra("chat_type", "5");
    	intent.putExtra("jid", leaguerJid);
    	intent.putExtra("chat_name", chatName);
    	intent.setClass(currentActivity, SingleChatActivity.class);
    	currentActivity.startActivity(intent);
    }
    //open customCustomer of SingleChatActivity
    public static void openCustomSingleChat(Activity currentActivity, String entJid, String chatName,Boolean isCustom) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	// entJid is stored under jid, the same key openCustomChatLogin uses for leaguerJid.
    	intent.putExtra("chat_type", "1");
    	intent.putExtra("jid", entJid);
    	intent.putExtra("chat_name", chatName);
    	intent.putExtra("isCustom", isCustom);
    	intent.setClass(currentActivity, SingleChatActivity.class);
    	currentActivity.startActivity(intent);
    }
    //open MultChatActivity
    public static void openGroupMultChat(Activity currentActivity, String roomJid, String chatName, String header) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	// Group chats open MultChatActivity instead of SingleChatActivity; the header argument
    	// goes under head_url.
    	intent.setClass(currentActivity, MultChatActivity.class);
    	intent.putExtra("chat_type", "3");
    	intent.putExtra("jid", roomJid);
    	intent.putExtra("chat_name", chatName);
    	intent.putExtra("head_url", header);
    	currentActivity.startActivity(intent);
    }
    //open MessageHistoryActivity
    public static void openMessageHistory(Activity currentActivity, String history_type, String toJid) {
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	intent.setClass(currentActivity, ChatMessageHistoryActivity.class);
    	// history_type is forwarded under chat_type, so it shares that key with the chat codes
    	// above.
    	intent.putExtra("chat_type", history_type);
    	// Both the peer jid and the signed-in user's id pass through RosterManager.getUsername
    	// before being stored, as jid and mejid.
    	intent.putExtra("jid", RosterManager.getUsername(toJid));
    	intent.putExtra("mejid", RosterManager.getUsername(UserSession.getUserId(currentActivity)));
    	currentActivity.startActivity(intent);
    }
    
	/**
	 *打开群成员activity
	 * @param account
	 */
    public static void openCircleParticipants(Context currentActivity, String account) {
    	// Takes a plain Context; no FLAG_ACTIVITY_NEW_TASK is set, and Android rejects
    	// startActivity from a non-Activity context without it, so the context needs to be an
    	// Activity.
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	intent.setClass(currentActivity, CircleParticipantActivity.class);
    	intent.putExtra("account", account);
    	currentActivity.startActivity(intent);
    }
    
    /**
     * 打开我的信息
     */
    public static void openCheckMessage(Context currentActivity) {
    	// Same Context rule as openCircleParticipants; no extras are sent.
    	if(!NetworkState.isNetworkAvailable(currentActivity, true))
            return;
    	
    	Intent intent = new Intent();
    	intent.setClass(currentActivity, CheckMessageActivity.class);
    	currentActivity.startActivity(intent);
    }
     
    //打开添加好友
	public static void openAddFriend(Activity currentActivity, String jid) {
		if(!NetworkState.isNetworkAvailable(currentActivity, true))
			return;
		
		// The application object must be an SGApplication. When it reports not initialized, the
		// user is sent to login through openLoginClearTask, which checks the network again.
		Context applicationContext = currentActivity.getApplicationContext();
		if (!((SGApplication)applicationContext).getInitialized()) {
			openLoginClearTask(currentActivity);
		} else { 
			// When RosterManager reports a mutual subscription, the chat_add_friend_repeat toast
			// is shown instead of opening AddFriendActivity.
			if (!RosterManager.isBothSubscribed(jid)) {
				Intent intent = new Intent();
				intent.setClass(currentActivity, AddFriendActivity.class);
				intent.putExtra("jid", jid);
		    	// Request code 3333 is what currentActivity.onActivityResult receives when
		    	// AddFriendActivity returns, so any handler there must match it.
		    	currentActivity.startActivityForResult(intent,3333);
			}else {
				ToastUtils2.show(currentActivity, R.string.chat_add_friend_repeat);
			}
		}
    }

    //////////////////////////////////////////////////////
    // 网页(JS 201-207)调用
    //////////////////////////////////////////////////////

    /** 群聊(圈子) */
    public static void startChat(Activity currentActivity, String jid, String chatName, String head) {
        // The four startChat overloads are chosen at compile time by the static type of the fourth
        // argument: String opens a group login, OrderItem an order login, Item an enterprise login
        // and boolean a custom single-chat login. A literal null there matches String, OrderItem
        // and Item and fails to compile.
        openGroupChatLogin(currentActivity, jid, chatName, head);
    }

    /** 订单咨询 */
    public static void startChat(Activity currentActivity, String entId, String chatName, OrderItem order) {
        openOrderChatLogin(currentActivity, entId, chatName, order);
    }

    /** 商家咨询 */
    public static void startChat(Activity currentActivity, String entId, String chatName, Item item) {
        openEntChatLogin(currentActivity, entId, chatName, item);
    }

    /** 个人聊天, isCustom: 是否需要获取个人信息 */
    public static void startChat(Activity currentActivity, String jid, String chatName, boolean isCustom) {
        openCustomChatLogin(currentActivity, jid, chatName, isCustom);
    }

    /** 好友聊天 */
    public static void startSimpleChat(Activity currentActivity, String jid, String chatName) {
        openFriendChatLogin(currentActivity, jid, chatName);
    }

    /** 页面给出的聊天服务器地址 */
    public static void setServerUrl(Activity currentActivity, String url) {
        // Unlike the openers, this performs no network check and starts no screen; it only hands
        // the url to ServerConfig.setChatIp.
        ServerConfig.setChatIp(currentActivity, url);
    }

    public static void addFriend(Activity currentActivity, String jid) {
        // Follows the same flow as openAddFriend, including the initialization and subscription
        // checks.
        openAddFriend(currentActivity, jid);
    }

    /** 删除好友后回到消息页 */
    public static void deleteFriendAndJump(Activity currentActivity, String jid, String name) {
        // The contact is removed before any network check. openHome runs only on success and may
        // still stop silently when offline; on failure the chat_del_friend_failed toast is shown.
        if (RosterManager.removeContact(jid)) {
            openHome(currentActivity);
        } else {
            ToastUtils2.showToast(currentActivity, currentActivity.getString(R.string.chat_del_friend_failed));
        }
    }

    /** 建群: 打开聊天首页的圈子标签 */
    public static void createGroup(Activity currentActivity, int type) {
        // Passes type straight through as the "type" extra of ChatHomeActivity, with the same
        // CLEAR_TOP | SINGLE_TOP reuse.
        openHomeWithType(currentActivity, type);
    }
}
