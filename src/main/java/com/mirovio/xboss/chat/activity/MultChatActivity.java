/*
 * Runs a multi-user XMPP chat room screen on top of ChatActivity, using Smack's MultiUserChat.
 * loadLoginName reads the chat type. For type "3" it reads the room id, name and image from the
 * intent, joins the room and loads stored history on a background thread. Traffic arrives as
 * Handler messages: chat_new_message carries an Object array whose first element is a status code,
 * and upload_photo carries an uploaded image URL that is then sent as a picture message. Sending
 * appends the message to the list, sends a JSON body built from buildSendParams to the room, and
 * stores the message in the local DAO.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.message.ChatSessionManager;
import com.mirovio.xboss.chat.message.ConfirmDialog;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.message.MessageJsonHelper;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.utils.DateUtils;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 多人聊天室
 */
public class MultChatActivity extends ChatActivity {

    private final static String TAG = MultChatActivity.class.getSimpleName();
    private MultiUserChat multiUserChat;
    /**
     * Set on the first onPause, so onResume merges unread rows only after the screen has been
     * paused at least once; the first showing relies on onRefreshMessages.
     */
    private boolean wasPaused = false;
    /**
     * Room image taken from the intent's head_url and stamped on every outgoing message. It is
     * separate from headUrl, which holds an uploaded photo URL.
     */
    private String headUrl2 = "";

    @Override
    public View createContentView() {
        return super.createContentView();
    }

    @Override
    public void initData() {
        super.initData();
        initHeader();
        applyTeamRoomStyle();
        showDeclareOnce();
    }

    @Override
    protected void loadLoginName() {
        super.loadLoginName();
        // The intent must carry extras. An empty chat_type shows a failure dialog and no room is
        // joined.
        chatType = getIntent().getExtras().getString("chat_type");
        if (TextUtils.isEmpty(chatType)) {
            ConfirmDialog.show2(this, getString(R.string.chat_creat_failed));
        } else {
            // Only type "3" leads to reading the room extras and joining; any other non-empty type
            // leaves the screen without a room.
            if (chatType.equals("3")) {
                initMultChat();
            }
        }
    }

    /**
     * Order matters: initViews2 must set relatedId before joinRoom builds the full room JID, and
     * history is loaded after the join attempt.
     */
    private void initMultChat() {
        initViews2();
        hideAllViews();
        joinRoom();
        onRefreshMessages();
    }

    protected void initViews2() {
        relatedId = getIntent().getExtras().getString("jid");
        name = getIntent().getExtras().getString("chat_name");
        headUrl2 = getIntent().getExtras().getString("head_url");
        checkRelatedId();
        Log.i(TAG, "-------->jid:" + relatedId);
        Log.i(TAG, "-------->name:" + name);
        Log.i(TAG, "-------->headUrl:" + headUrl2);
    }

    private void joinRoom() {
        // Does nothing when the network check fails or no connection exists, and multiUserChat
        // keeps its previous value.
        if (checkNetwork()) {
            if (ConnectionManager.getConnection() != null) {
                if (relatedId.split("@").length < 2) {
                    relatedId = relatedId + "@conference." + ConnectionManager.getConnection().getServiceName();
                }
                // Joins with the user's short name, an empty fourth argument and the room's short
                // name. A null result is only logged, so multiUserChat can remain null after this
                // call.
                multiUserChat = ChatSessionManager.joinRoom(
                        this, RosterManager.getUsername(currentUserId), relatedId, "",
                        RosterManager.getUsername(relatedId));
                if (multiUserChat == null) {
                    Log.i(TAG, currentUserId + "加入会议室【" + relatedId + "】失败........");
                } else {
                    Log.i(TAG, currentUserId + "加入会议室【" + relatedId + "】成功........");
                }
            }
        }
    }

    @Override
    protected void onRefreshMessages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> messages = null;
                if (!TextUtils.isEmpty(relatedId)) {
                    // Pages by the rows already shown: chatAdapter.getCount() is the offset and
                    // pageSize the limit. With 20 rows shown, the next call asks for rows starting
                    // at offset 20.
                    messages = chatMessageDao.listMessagesByType(
                            RosterManager.getUsername(currentUserId), RosterManager.getUsername(relatedId),
                            "3",
                            chatAdapter.getCount(), pageSize);
                    Log.i(TAG, "----> multchat history size :" + messages.size() + ",page:" + chatAdapter.getCount());
                }
                // When relatedId is empty, a null list is posted. This class's switch has no
                // refreshView case, so only super.handleMessage acts on it.
                Message msg = handler.obtainMessage(R.id.refreshView, messages);
                msg.sendToTarget();
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        // The base class sees every message first, including refreshView, which the switch below
        // does not handle.
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.chat_new_message:
                Object[] params = (Object[]) msg.obj;
                if (params != null) {
                    // Status "2" with a message: type "3" is an incoming room message, and any
                    // other type is resent through sendMessage with a toast on failure. Status "3"
                    // is a pushed message that goes through onNewMessage. Status "0" only shows
                    // the send-failure toast.
                    if ("2".equals(params[0])
                            && params.length > 1) {
                        Log.i(TAG, "it is new mult message");
                        ChatMessage message = (ChatMessage) params[1];
                        if (!isInvalidMessage(message)) {
                            if ("3".equals(message.getMessageType())) {
                                if (message.getRelatedId().contains(ChatSessionManager.currentUserName.split("@")[0])) {
                                    appendMessage(message);
                                    saveMessage(relatedId, chatType, name);

                                    Log.i(TAG, "receive message body:" + message.getMsgContent());
                                }
                            } else {
                                boolean reSend = !sendMessage(message);
                                if (reSend) {
                                    Log.i(TAG, "mult message re send !");
                                    ToastUtils2.showRes(this, R.string.chat_send_message_failed);
                                }
                            }
                        }
                    } else if ("3".equals(params[0])) {
                        onNewMessage((ChatMessage) params[1]);
                    } else if ("0".equals(params[0])) {
                        ToastUtils2.showText(this, getString(R.string.chat_send_message_failed));
                    }
                }
                break;
            case R.id.upload_photo:
                //图片上传
                headUrl = (String) msg.obj;
                if (!TextUtils.isEmpty(headUrl)) {
                    ChatMessage message = new ChatMessage();
                    message.setMsgContent("发送图片");
                    message.setFilePath(imagePath);
                    sendMessage(message);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            //选购说明
            case R.id.txt_declare:
                Navigator.openUrl(this, AppConfig.getApiBaseUrl() + "/mirovio/about/rule_xuangou.html");
                break;
            //发送消息
            case R.id.btn_sendMsg:
                // Clearing headUrl keeps an earlier photo URL from being attached to a text
                // message.
                headUrl = "";
                String body = messageInput.getText().toString();
                if (body.length() > 0) {
                    ChatMessage message = new ChatMessage();
                    message.setMsgContent(body);
                    boolean sendStatus = sendMessage(message);
                    if (!sendStatus) {
                        ToastUtils2.showRes(this, R.string.chat_send_message_failed);
                    }
                }
                // The input is cleared even when sending failed, so the text is not kept for a
                // retry.
                messageInput.setText("");
                break;
        }
    }

    /**
     * Returns true unless an exception is thrown. The message is appended to the visible list
     * before the network send, so a failed send still leaves it on screen and the caller decides
     * whether to toast. Every call runs joinRoom again, which can replace multiUserChat.
     */
    protected boolean sendMessage(ChatMessage message) {
        boolean flag = true;
        try {
            checkConnection();
            joinRoom();
            fillMessage(message);

            // Marks the row as an outgoing room message. Type "3" is the type that the incoming
            // branch and the history query use for rooms.
            message.setRoomName(name);
            message.setFrom("OUT");
            message.setMessageType("3");
            message.setRoomId(RosterManager.getUsername(relatedId));
            message.setImage(headUrl2);
            appendMessage(message);
            // If the join failed and multiUserChat is null, this throws and the generic catch
            // returns false.
            org.jivesoftware.smack.packet.Message sendMessage = multiUserChat.createMessage();
            // The packet id is read from the created stanza, so the JSON body carries the same id
            // as the packet that is sent.
            sendMessage.setBody(MessageJsonHelper.buildMessageJson(buildSendParams(sendMessage.getPacketID(), message.getMsgContent(), message.getFilePath())));
            Log.i(TAG, "是否已加入该房间：" + multiUserChat.isJoined());
            multiUserChat.sendMessage(sendMessage);

            if (!checkNetwork() || ConnectionManager.getConnection() != null) {
                chatMessageDao.insert(message);

                Log.i(TAG, "send message body:" + message.getMsgContent());
                Log.i(TAG, "发送者:" + currentUserId);
                Log.i(TAG, "接收者:" + relatedId);
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            // Reconnects and rejoins before reporting, but does not resend the message here; the
            // false result tells the caller.
            ConnectionManager.reconnect(this);
            joinRoom();
            reportProblem(relatedId, e.getMessage(), "未连接异常");
            flag = false;
        } catch (XMPPException e) {
            e.printStackTrace();
            reportProblem(relatedId, e.getMessage(), "xmpp exception");
            flag = false;
        } catch (Exception e) {
            e.printStackTrace();
            reportProblem(relatedId, e.getMessage(), "exception");
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // saveMessage runs on pause, finish and destroy, so one visit can save the same room id,
        // type and name several times.
        saveMessage(relatedId, chatType, name);
    }

    @Override
    public void finish() {
        super.finish();
        saveMessage(relatedId, chatType, name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPaused) {
            // Loads the unread rows for this user, room and chat type, appends them to the shown
            // list and scrolls to the last row.
            List<ChatMessage> temp = chatMessageDao.listUnread(
                    RosterManager.getUsername(currentUserId), RosterManager.getUsername(relatedId), chatType);
            Log.i(TAG, "not read message list size:" + temp.size());
            messages.addAll(temp);
            chatAdapter.setMessages(messages);
            chatListView.setSelection(messages.size() - 1);
            chatAdapter.notifyDataSetChanged();
            //修改标志
            ChatSessionManager.currentUserName = RosterManager.getUsername(relatedId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
        saveMessage(relatedId, chatType, name);
    }

    protected void onRightImageClick(View v) {
        // Opens the room's web page only for group rooms, using the current user id and the room's
        // short name.
        if (chatType.equals("3")) {
            Navigator.openUrl(this, UrlBuilder.buildUrl(UrlBuilder.buildMucroomUrl(currentUserId, RosterManager.getUsername(relatedId))));
        }
    }

    /**
     * Fills the nine-slot array given to MessageJsonHelper: 0 text, 1 uploaded photo URL, 2 user
     * id, 3 chat type, 4 short user name, 5 the item for the chat type, 6 packet id. Slots 7 (room
     * name) and 8 (room JID) are filled only for type "3", and stay null otherwise.
     */
    protected Object[] buildSendParams(String packetId, String msgContent, String photoStr) {
        Object[] params = new Object[9];
        params[0] = msgContent;
        params[1] = headUrl;
        params[2] = getCurrentUserId();
        params[3] = chatType;
        params[4] = RosterManager.getUsername(currentUserId);
        // Type "4" attaches productItem, type "2" attaches orderItem, and every other type
        // attaches item.
        if (chatType.equals("4")) {
            params[5] = productItem;
        } else if (chatType.equals("2")) {
            params[5] = orderItem;
        } else if (chatType.equals("6")) {
            params[5] = item;
        } else {
            params[5] = item;
        }
        params[6] = packetId;
        if ("3".equals(chatType)) {
            params[7] = name;
            params[8] = relatedId;
        }
        return params;
    }

    /**
     * A pushed message is kept only if it is newer than the last shown row and not already shown.
     * For example, with the last row at 10:00, a push at 10:05 is added and stored, while one at
     * 09:59 is dropped. With no rows shown, it is added unconditionally. If date parsing throws,
     * the catch drops the message.
     */
    private void onNewMessage(ChatMessage message) {
        if (isInvalidMessage(message)) {
            return;
        }
        if (messages != null && messages.size() > 0) {
            ChatMessage more = messages.get(messages.size() - 1);
            try {
                Log.i(TAG, "new message date:" + message.getDate());
                if (DateUtils.parseDefault(message.getDate()).after(
                        DateUtils.parseDefault(more.getDate()))) {
                    if (!isDuplicate(message)) {
                        Log.i(TAG, "加载推送消息");
                        appendMessage(message);
                        chatMessageDao.insert(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            appendMessage(message);
            chatMessageDao.insert(message);
        }
    }

    /**
     * A message with no type or no content counts as invalid and is ignored by both the status "2"
     * path and onNewMessage.
     */
    private boolean isInvalidMessage(ChatMessage message) {
        return null == message || TextUtils.isEmpty(message.getMessageType())
                || TextUtils.isEmpty(message.getMsgContent());
    }

    /**
     * Scans the whole list. A duplicate needs equal content and an equal, non-null date, so a
     * message with a null date never counts as a duplicate.
     */
    private boolean isDuplicate(ChatMessage message) {
        boolean duplicate = false;
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage mem = messages.get(i);
            if (message.getMsgContent().equals(mem.getMsgContent())) {
                if (message.getDate() != null
                        && message.getDate().equals(mem.getDate())) {
                    duplicate = true;
                    break;
                }
            }
        }
        return duplicate;
    }

    private void applyTeamRoomStyle() {
        // Rooms whose id starts with "boss_team_" hide the header's right image.
        if (relatedId.startsWith("boss_team_")) {
            setRightImageVisibility(View.GONE);
        }
    }

    /**
     * The isDeclare flag defaults to true, so the declaration panel shows on the first visit and
     * the flag is set to false right away; later visits skip the panel.
     */
    private void showDeclareOnce() {
        Log.i(TAG, "isDeclare:" + preferences.getBoolean("isDeclare", true));
        if (preferences.getBoolean("isDeclare", true)) {
            declarationView.setVisibility(View.VISIBLE);
            preferences.putBoolean("isDeclare", false);
        }
    }
}
