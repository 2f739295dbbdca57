/*
 * Runs a one-to-one chat screen over a Smack (XMPP) connection. loadLoginName picks a path from
 * the "chat_type" extra. Types "1" and "5" read a jid from the intent and open a Smack chat
 * directly. Any other type first builds a customer request and posts it to fetch a service
 * account, and only then opens the chat and posts a product, order or item card. Outgoing text
 * goes through sendChatMessage and incoming messages arrive through handleMessage, all of them
 * sharing relatedId, name, chatType and smackChat. History loads on a background thread and
 * returns through the handler, and saveMessage runs on pause, finish and destroy.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.message.ConfirmDialog;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.message.ChatSessionManager;
import com.mirovio.xboss.chat.message.ListJsonBuilder;
import com.mirovio.xboss.chat.message.ListRequestParams;
import com.mirovio.xboss.chat.message.MessageJsonHelper;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.entity.gson.GsonResult;
import com.mirovio.xboss.chat.entity.gson.OrderItem;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.SmackException;
import org.json.JSONObject;

/**
 * 单聊界面
 */
public class SingleChatActivity extends ChatActivity {

  private static final String TAG2 = SingleChatActivity.class.getSimpleName();

  /**
   * Request JSON built by loadEntCustomer; fetchServiceAccount sends its text as the "para"
   * parameter, so it must be set first.
   */
  protected JSONObject customerInfo;
  protected String entId = "";
  /**
   * Current Smack chat with the peer; it stays null until openSmackChat succeeds.
   */
  private Chat smackChat;
  /**
   * Set by onPause so that onResume only pulls unread messages when returning to the screen, not
   * on first show.
   */
  private boolean paused = false;//是否执行过onpause方法
  /**
   * Limits the empty-account retry in handleResponse to one extra round.
   */
  private boolean accountRetried = false;

  @Override
  public View createContentView() {
    View view = super.createContentView();
    return view;
  }

  @Override
  public void initData() {
    super.initData();
    initHeader();
  }

  @Override
  protected void loadLoginName() {
    super.loadLoginName();
    // Type "1" is a direct single chat and "5" a direct chat with the about view shown; any other
    // non-empty value is treated as an enterprise customer-service chat.
    chatType = getIntent().getExtras().getString("chat_type");
    Log.i(TAG2, "----->chatType:" + chatType);
    if (TextUtils.isEmpty(chatType)) {
      ConfirmDialog.show2(this, getString(R.string.chat_creat_failed));
    } else if (chatType.equals("1")) {
      startSingleChat();
    } else if (chatType.equals("5")) {
      startSmackChat();
    } else {
      initEntChat();
    }
  }

  private void startSingleChat() {
    initViews2();
    hideAllViews();
    // 非商家咨询时判断是否为朋友
    if (!Boolean.valueOf(getIntent().getExtras().getBoolean("isCustom"))) {
      RosterManager.isBothSubscribed(RosterManager.toFullJid(relatedId));
    }

    // The "/Smack" resource is appended to the full jid, the same target used by every
    // openSmackChat call in this class.
    openSmackChat(RosterManager.toFullJid(relatedId) + "/Smack");

    // Only the direct type "1" path loads stored history here.
    onRefreshMessages();

  }

  private void startSmackChat() {
    initViews2();
    hideAllViews();
    aboutView.setVisibility(View.VISIBLE);

    openSmackChat(RosterManager.toFullJid(relatedId) + "/Smack");

  }

  protected void initViews2() {
    relatedId = getIntent().getExtras().getString("jid");
    name = getIntent().getExtras().getString("chat_name");
    // Runs after the jid is read from the intent, since the check works on relatedId.
    checkRelatedId();
    Log.i(TAG2, "-------->jid:" + relatedId);
    Log.i(TAG2, "-------->name:" + name);
  }

  private void initEntChat() {
    readEntIntent();
    loadCustomerThenConnect();

  }

  private void readEntIntent() {
    entId = getIntent().getExtras().getString("entId");
    name = getIntent().getExtras().getString("chat_name");
    String brandIds = getIntent().getExtras().getString("chat_brandid");
    if (!TextUtils.isEmpty(brandIds)) {
      // Expects "name,jid", e.g. "shop,abc@host" sets relatedName "shop" and relatedJid
      // "abc@host"; a value without a comma leaves both unchanged.
      String[] ss = brandIds.split(",");
      if (ss.length > 1) {
        relatedName = ss[0];
        relatedJid = ss[1];
      }
    }

    if (!TextUtils.isEmpty(relatedName)) {
      togetherLayout.setVisibility(View.VISIBLE);
    } else {
      togetherLayout.setVisibility(View.GONE);
    }
  }

  private void loadCustomerThenConnect() {
    // Order matters: loadEntCustomer fills customerInfo synchronously before fetchServiceAccount
    // serializes it into the POST body.
    loadEntCustomer();
    fetchServiceAccount();

  }

  private void openSmackChat(final String path) {
    // Opens nothing when the network check fails or no chat manager exists, so smackChat may keep
    // its old value or stay null.
    if (checkNetwork()) {
      ChatManager chatManager = ChatSessionManager.getChatManager();
      if (chatManager != null) {
        smackChat = ChatSessionManager.getChat(chatManager, path);
      }
    }

  }

  /**
   * 获取对应的客服
   */
  private void loadEntCustomer() {
    ListRequestParams params = new ListRequestParams();
    params.setMethod("getEntCustomer");
    params.setEntId(entId);
    try {
      // If building fails the exception is only printed and customerInfo keeps its previous value.
      customerInfo = ListJsonBuilder.build(this, params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void fetchServiceAccount() {
    HashMap<String, String> taskParams = new HashMap<>();
    taskParams.put("para", customerInfo.toString());
    taskParams.put("mirovioPlatform", "xboss");

    String accountUrl = UrlBuilder.buildUrl(UrlBuilder.DATA_REQ_PATH);
    // The POST is asynchronous; relatedId, name and the chat are only set once onResponse arrives.
    new OkHttpRequest.Builder().url(accountUrl).params(taskParams)
            .post(new ResultCallback() {
              @Override
              public void onError(Request request, Exception e) {
                ToastUtils2.showToast(SingleChatActivity.this, R.string.msg_network_error);
                hideProgress();
              }

              @Override
              public void onResponse(Object response) {
                handleResponse((String) response);
              }


              // An empty account starts the whole lookup again once. A second empty account shows
              // the failure dialog.
              void handleResponse(String json) {
                try {
                  Gson gson = new Gson();
                  GsonResult r = gson.fromJson(json, GsonResult.class);
                  // The result goes to the shared operation handler before the account fields are
                  // read.
                  OprHandler.handleOpr(SingleChatActivity.this, r, true);
                  if (r != null && r.getData() != null) {
                    relatedId = r.getData().getAccount();
                    if (TextUtils.isEmpty(relatedId)) {
                      if (!accountRetried) {
                        accountRetried = true;
                        loadCustomerThenConnect();
                      } else {
                        hideProgress();
                        ConfirmDialog.show2(SingleChatActivity.this, getString(R.string.chat_creat_failed));
                      }
                    } else {
                      // An account with more than one "@", e.g. "u@host@x", is cut to its first
                      // two parts, "u@host"; "u@host" stays as is.
                      String[] ss = relatedId.split("@");
                      if (ss.length > 2) {
                        relatedId = ss[0] + "@" + ss[1];
                      }
                      name = r.getData().getUserName();

                      Log.i("tag", "客服昵称：" + name);

                      // Falls back to the roster display name when the server gives no user name.
                      if (TextUtils.isEmpty(name)) {
                        String displayName = RosterManager.getDisplayName(RosterManager.toFullJid(relatedId));
                        name = displayName;
                      }
                      //更新title为客服名
                      setTitleText(name);

                      openSmackChat(RosterManager.toFullJid(relatedId) + "/Smack");
                      //发送商品消息
                      sendItemMessage(chatType);
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
            );


  }

  @Override
  protected void onRefreshMessages() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        List<ChatMessage> data = null;
        // With no relatedId nothing is queried and null is posted, so the refresh handler receives
        // null data.
        if (!TextUtils.isEmpty(relatedId)) {
          data = chatMessageDao.listMessages(
                  RosterManager.getUsername(currentUserId), RosterManager.getUsername(relatedId),
                  "1", chatAdapter.getCount(), pageSize);
          Log.i(TAG2, "----> chat history size :" + data.size() + "," + "page:"
                  + chatAdapter.getCount());
        }
        handler.obtainMessage(R.id.refreshView, data).sendToTarget();
      }
    }).start();

  }

  @Override
  public boolean handleMessage(Message msg) {
    // Runs the parent's handling first, then adds the photo and new-message cases; the method
    // always returns false.
    super.handleMessage(msg);
    switch (msg.what) {
      case R.id.upload_photo:
        headUrl = (String) msg.obj;
        // A non-empty upload URL triggers an image message; buildMessageParams later reads headUrl
        // as slot 1.
        if (!TextUtils.isEmpty(headUrl)) {
          //上传地址不为空时发送图片消息
          ChatMessage message = new ChatMessage();
          message.setMsgContent("发送图片");
          message.setFilePath(imagePath);
          sendChatMessage(message);
        }
        break;
      case R.id.chat_new_message:
        Object[] arg = (Object[]) msg.obj;
        if (null != arg) {
          // arg[0] "1" with a payload in arg[1] means an incoming message, while "0" reports a
          // failed send.
          if ("1".equals(arg[0]) && arg.length > 1) {
            //如果是一条新消息!
            Log.i(TAG2, "it is new single message");
            ChatMessage target = (ChatMessage) arg[1];
            if (target != null) {
              if (!TextUtils.isEmpty(target.getMessageType())) {
                // Types "1", "2", "4" and "6" are displayed; any other type goes back through
                // sendChatMessage.
                if ("1".equals(target.getMessageType()) || "2".equals(
                        target.getMessageType()) || "4".equals(target.getMessageType())
                        || "6".equals(target.getMessageType())) {
                  //只加载与本页客服相关的聊天，避免加载不属于本页客服聊天内容
                  if (target.getRelatedId().contains(ChatSessionManager.currentUserName.split("@")[0])) {
                    appendMessage(target);
                    //保存至数据库
                    saveMessage(relatedId, "1", name);
                  }
                } else {
                  //消息发送失败！
                  if (sendChatMessage(target)) {
                    // 发送消息
                    Log.i(TAG2, "single message re send !");
                    // This toast is shown when the resend call returns true.
                    ToastUtils2.showToast(this, R.string.chat_send_message_failed);
                  }
                }
              }
            }
          } else if ("0".equals(arg[0])) {
            //消息发送失败！
            ToastUtils2.showToast(this, getString(R.string.chat_send_message_failed));
          }
        }
        break;
      default:
        break;
    }

    return false;
  }

  protected boolean sendChatMessage(ChatMessage message) {
    // Stays true unless the connection is down or an exception is caught.
    boolean success = true;
    try {
      checkConnection();
      if (smackChat == null) {
        // Reopens the chat lazily when an earlier openSmackChat found no network or manager.
        openSmackChat(RosterManager.toFullJid(relatedId) + "/Smack");
      }

      fillMessage(message);
      //fill name
      message.setRoomName(name);

      message.setFrom("OUT");

      //这里不管发送的是商品图片还是其他消息,其消息类型一律为1
      message.setMessageType("1");

      //显示发送的内容
      appendMessage(message);
      //发送消息
      org.jivesoftware.smack.packet.Message m = new org.jivesoftware.smack.packet.Message();
      // The new packet's ID is passed in as the request id stored in slot 6 of the parameters.
      Object[] params = buildMessageParams(m.getPacketID(), message.getMsgContent(), message.getFilePath());
      m.setBody(MessageJsonHelper.buildMessageJson(params));
      m.setFrom(RosterManager.toFullJid(currentUserId));
      m.setTo(RosterManager.toFullJid(relatedId));

      //check smack connected status
      if (ConnectionManager.getConnection().isConnected()) {
        // Sends only while connected; otherwise the method reports false, but storage below can
        // still happen.
        smackChat.sendMessage(m);
      } else {
        success = false;
      }

      //保存信息
      if (!checkNetwork() || ConnectionManager.getConnection() != null) {
        chatMessageDao.insert(message);

        Log.i(TAG2, "send message body:" + message.getMsgContent());
        Log.i(TAG2, "发送者:" + currentUserId);
        Log.i(TAG2, "接收者:" + relatedId);
      }
    } catch (SmackException.NotConnectedException e) {
      e.printStackTrace();
      // On a not-connected error, reconnects, reopens the chat and reports the problem before
      // returning false.
      ConnectionManager.reconnect(this);
      openSmackChat(RosterManager.toFullJid(relatedId) + "/Smack");
      reportProblem(relatedId, e.getMessage(), "未连接 异常");
      success = false;
    } catch (Exception e) {
      e.printStackTrace();
      reportProblem(relatedId, e.getMessage(), "exception");
      success = false;
    }
    return success;
  }


  /**
   * 销毁时将信息保存
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    //保存至数据库
    saveMessage(relatedId,
            chatType, name);
  }

  @Override
  public void finish() {
    super.finish();
    // saveMessage also runs in onPause and onDestroy, so it can run several times for one screen.
    saveMessage(relatedId,
            chatType, name);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (paused) {
      // Reads unread messages for the current chat type, appends them to the list already shown
      // and scrolls to the last one.
      List<ChatMessage> chatMsgList = chatMessageDao
              .listUnread(RosterManager.getUsername(currentUserId), RosterManager
                      .getUsername(relatedId), chatType);
      Log.i(TAG2, "not read message list size:" + chatMsgList.size());
      messages.addAll(chatMsgList);
      chatAdapter.setMessages(messages);
      chatListView.setSelection(messages.size() - 1);
      chatAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onViewClicked(View v) {
    super.onViewClicked(v);
    switch (v.getId()) {
      // 发送消息
      case R.id.btn_sendMsg:
        // Clears any uploaded image URL so a text message is not sent with a stale image.
        headUrl = "";
        String message = messageInput.getText().toString();
        if (message.length() > 0) {
          ChatMessage sendMsg = new ChatMessage();
          sendMsg.setMsgContent(message);
          if (!sendChatMessage(sendMsg)) {
            ToastUtils2.showToast(this, R.string.chat_send_message_failed);
          }
        }
        // The input is cleared whether or not the send succeeded.
        messageInput.setText("");
        break;
      default:
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    paused = true;
    //保存至数据库
    saveMessage(relatedId,
            chatType, name);
  }

  /**
   * 具体发送商品消息
   *
   * @param chatType
   */
  private void sendItemMessage(String chatType) {

    // Type "5" sends no card; types "6", "4" and "2" read the "item.key" extra as Item,
    // ProductItem or OrderItem respectively.
    if (!chatType.equals("5")) {
      ChatMessage sendMsg = new ChatMessage();
      fillMessage(sendMsg);
      // Any other type, e.g. "3", still appends and stores a card carrying only the fields set by
      // fillMessage.
      sendMsg.setMessageType("1");
      //取出商品消息
      if (chatType.equals("6")) {
        item = (Item) getIntent().getExtras().getSerializable("item.key");
        sendMsg.setMsgContent(item.getName());
        sendMsg.setFilePath(item.getImage());
        sendMsg.setFrom("6");
        sendMsg.setUrl(item.getUrl());
      }
      if (chatType.equals("4")) {
        productItem = (ProductItem) getIntent().getExtras().getSerializable("item.key");
        sendMsg.setMsgContent(productItem.getName());
        sendMsg.setFilePath(productItem.getImage());
        sendMsg.setPrice("¥" + productItem.getPrice());
        sendMsg.setFrom("4");
        sendMsg.setUrl(productItem.getAddCartUrl());
      }

      if (chatType.equals("2")) {
        orderItem = (OrderItem) getIntent().getExtras().getSerializable("item.key");
        sendMsg.setMsgContent(orderItem.getId());
        sendMsg.setFilePath(orderItem.getImage());
        sendMsg.setPrice("¥" + orderItem.getAmount());
        sendMsg.setFriendMessageStatus(orderItem.getState());
        sendMsg.setFrom("2");
        sendMsg.setUrl(orderItem.getUrl());
      }

      appendMessage(sendMsg);
      // The card is stored locally and not sent through smackChat.
      chatMessageDao.insert(sendMsg);
      //进来后隐藏界面
      aboutView.setVisibility(View.GONE);
      addFriendView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onRightImageClick(View v) {
    //跳到加好友界面
    Navigator.openUrl(this, UrlBuilder.buildUrl(UrlBuilder.buildFriLeaguerUrl(currentUserId,
            RosterManager.getUsername(relatedId))));
  }

  protected Object[] buildMessageParams(String requestId, String message, String filePath) {
    // Nine slots: 0 text, 1 image URL, 2 user id, 3 chat type, 4 user name, 5 attached entity, 6
    // request id, and 7–8 name and peer id for type "3" only.
    Object[] params = new Object[9];
    params[0] = message;
    params[1] = headUrl;
    params[2] = getCurrentUserId();
    params[3] = chatType;
    params[4] = RosterManager.getUsername(currentUserId);

    // For type "4" slot 5 holds productItem and for "2" orderItem; every other type gets item.
    if (chatType.equals("4")) {
      params[5] = productItem;
    } else if (chatType.equals("2")) {
      params[5] = orderItem;
    } else if (chatType.equals("6")) {
      params[5] = item;
    } else {
      params[5] = item;
    }
    params[6] = requestId;
    // Outside type "3", slots 7 and 8 stay null.
    if ("3".equals(chatType)) {
      params[7] = name;
      params[8] = relatedId;
    }
    return params;
  }

}
