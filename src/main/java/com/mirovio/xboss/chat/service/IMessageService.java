/*
 * Runs as a started Android service that, on creation, announces availability on the shared XMPP
 * connection from ConnectionManager and registers one packet listener for Message packets. Each
 * incoming message becomes a ChatMessage, is passed through MessageJsonHelper.parseReceivedMessage
 * and is broadcast with action "mirovio.newmessage". Group and single chat messages are also
 * stored through ChatMessageImpl and may be shown as a notification. Delayed group messages take a
 * separate path that broadcasts them without storing. The listener lives from onCreate to
 * onDestroy, where it is removed and the connection is closed.
 */
package com.mirovio.xboss.chat.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.constant.ChatConstants;
import com.mirovio.xboss.chat.activity.ChatHomeActivity;
import com.mirovio.xboss.chat.activity.MultChatActivity;
import com.mirovio.xboss.chat.activity.SingleChatActivity;
import com.mirovio.xboss.chat.message.ChatSessionManager;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.message.MessageJsonHelper;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.utils.UserSession;

import java.util.Collection;
import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;

/**
 * 接收聊天消息，保存、广播并在通知栏提示
 */
public class IMessageService extends Service {
    private static final String TAG = "IMessageService";
    /**
     * These three constants are compared with the string form of the packet's type to route group,
     * single and error messages.
     */
    private static final String CHAT_TYPE = "chat";
    private static final String GROUP_CHAT_TYPE = "groupchat";
    private static final String ERROR_TYPE = "error";

    /**
     * Set only when a connection existed in onCreate; onDestroy removes it from the connection
     * again.
     */
    private PacketListener packetListener;

    /**
     * Returns null, so the service cannot be bound and runs only while started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 创建一个新的presence，并发送。
        Presence presence = new Presence(Presence.Type.available);
        // With no connection at creation time, no presence is sent and no listener is attached, so
        // the service handles no messages for its whole life.
        if (ConnectionManager.getConnection() != null) {
            try {
                // A failed presence send is only logged; the listener is still registered below.
                ConnectionManager.getConnection().sendPacket(presence);
            } catch (Exception e) {
                e.printStackTrace();
            }
            packetListener = new PacketListener() {
                @Override
                public void processPacket(Packet packet) {
                    // The cast holds because the listener is registered with a PacketTypeFilter
                    // for Message.
                    Message message = (Message) packet;
                    // A new DAO is built for each packet, using the application context.
                    ChatMessageImpl chatDAOManager = new ChatMessageImpl(getApplication());
                    if (message != null) {
                        Log.i(TAG, "receive message body:" + message.getBody());

                        // Delayed group messages are handled entirely by saveDelayedMessage; live
                        // group messages fall through to the checks below.
                        if (null != message.getType() && GROUP_CHAT_TYPE.equals(message.getType().toString())) {// 处理群组的离线消息，解析离线消息
                            // 离线消息只广播，不再往下处理
                            if (saveDelayedMessage(message)) {
                                return;
                            }
                        }

                        /**
                         * 以下两种情况过滤掉：
                         * 第一种情况： 消息包的ID与 ChatConstants.defaultChatType 一样
                         * 第二种情况： from 中包含 to 的用户名部分（@ 之前）
                         * 其余消息按类型处理
                         */
                        if (ChatConstants.defaultChatType.equals(message.getPacketID()) || (!TextUtils.isEmpty(message.getFrom())
                                && !TextUtils.isEmpty(message.getTo()) && message.getFrom().contains(message.getTo().split("@")[0]))) {
                            // Example: a to of "bob@srv" yields "bob", and a from of
                            // "bob@srv/phone" contains it, so the packet is ignored; any non-empty
                            // from that contains that user part is ignored the same way.
                            return;
                        }

                        // Common fields for every routed type: the logged-in user's id, the raw
                        // body, direction "IN" and unread "0".
                        ChatMessage msg = new ChatMessage();
                        msg.setLoginId(UserSession.getUserId(IMessageService.this));
                        msg.setMsgContent(message.getBody());
                        msg.setFrom("IN");
                        msg.setIsRead("0");

                        if (message.getType().toString().equals(GROUP_CHAT_TYPE)) {// 群组消息
                            msg.setMessageType("3");
                            // Example: a from of "room1@conf/alice" gives related id "room1" and
                            // sender "alice"; if there is no slash after index 0, the sender stays
                            // unset.
                            msg.setRelatedId(message.getFrom().split("@")[0]);
                            if (message.getFrom().indexOf("/") > 0) {
                                msg.setSendId(message.getFrom().split("/")[1]);

                            }
                            // 消息体解析
                            msg = MessageJsonHelper.parseReceivedMessage(msg);
                            // 保存群组消息
                            chatDAOManager.insert(msg);
                            // Group messages are stored before the broadcast, with chat_response
                            // "2"; notification is decided afterwards.
                            broadcastNewMessage("2", msg);
                            notifyIfBackground(MultChatActivity.class.getSimpleName(), msg);

                        } else if (message.getType().toString().equals(CHAT_TYPE)) {// 普通消息
                            // The related id is the user part of the sender JID, e.g. "bob" from
                            // "bob@srv/phone".
                            msg.setRelatedId(message.getFrom().split("@")[0]); // 用Jid
                            // 获取会话ID
                            // 消息体解析
                            msg = MessageJsonHelper.parseReceivedMessage(msg);
                            // Set after parsing, so the broadcast, the notification and the insert
                            // all see type "1".
                            msg.setMessageType("1");
                            // For single chats the broadcast and notification run before the
                            // insert below.
                            broadcastNewMessage("1", msg);
                            notifyIfBackground(SingleChatActivity.class.getSimpleName(), msg);

                            // 保存普通消息
                            chatDAOManager.insert(msg);

                        } else if (message.getType().toString().equals(ERROR_TYPE)) {// 错误消息
                            // Error messages are only broadcast, with chat_response "0"; they are
                            // neither stored nor notified.
                            msg.setMessageType("-1");// 错误类消息
                            msg = MessageJsonHelper.parseReceivedMessage(msg);
                            broadcastNewMessage("0", msg);
                        }
                    }
                }
            };

            // The type filter keeps presence and IQ packets away from the listener.
            ConnectionManager.getConnection().addPacketListener(packetListener, new PacketTypeFilter(Message.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ConnectionManager.getConnection() != null) {
            ConnectionManager.getConnection().removePacketListener(packetListener);
        }
        // Called on every destroy, whether or not a listener was registered.
        ConnectionManager.closeConnection();
    }

    /**
     * Receivers of "mirovio.newmessage" read the ChatMessage under ChatMessage.KEY and the route
     * code under "chat_response".
     */
    private void broadcastNewMessage(String chatType, ChatMessage chatMessage) {
        Intent intent = new Intent();
        intent.setAction("mirovio.newmessage");
        intent.putExtra(ChatMessage.KEY, chatMessage);
        intent.putExtra("chat_response", chatType);// 1表示普通消息 2 表示群组消息 0 表示错误消息 3是离线漫游群消息
        sendBroadcast(intent);
    }

    // 解析处理离线消息
    private boolean saveDelayedMessage(Message message) {
        // Returns true if at least one extension has element name "delay"; the message is then
        // broadcast, but nothing here inserts it into the DAO.
        boolean isDelayed = false;
        Collection<PacketExtension> packetExtensions = message.getExtensions();
        if (null != packetExtensions && packetExtensions.size() > 0) {
            for (PacketExtension packetExtension : packetExtensions) {
                // Each matching extension builds and broadcasts its own ChatMessage, so a packet
                // carrying two delay extensions is broadcast twice.
                if (null != packetExtension && "delay".equals(packetExtension.getElementName())) {
                    ChatMessage msg = new ChatMessage();
                    msg.setLoginId(UserSession.getUserId(IMessageService.this));
                    msg.setMsgContent(message.getBody());
                    msg.setIsRead("0");
                    msg.setMessageType("3");// 群消息
                    // 需要解析
                    msg.setRelatedId(message.getFrom().split("@")[0]); // 用Jid
                    // 获取会话ID
                    if (message.getFrom().indexOf("/") > 0) {
                        // Direction comes from comparing the room nickname with the logged-in user
                        // id: from "room1@conf/alice" is marked "OUT" when the user id contains
                        // "alice", else "IN". Without a slash the direction stays unset.
                        msg.setSendId(message.getFrom().split("/")[1]);
                        if (UserSession.getUserId(IMessageService.this).contains(message.getFrom().split("/")[1])) {
                            msg.setFrom("OUT");
                        } else {
                            msg.setFrom("IN");
                        }
                    }
                    msg = MessageJsonHelper.parseReceivedMessage(msg);
                    broadcastNewMessage("3", msg);
                    isDelayed = true;
                }
            }
        }

        return isDelayed;
    }

    /**
     * Suppresses the notification when the chat home screen is on top, or when the matching chat
     * screen is on top and already shows this related id. For example, with SingleChatActivity on
     * top and currentUserName "bob", a message from "bob" is not notified but one from "carol" is.
     */
    private void notifyIfBackground(String simpleName, ChatMessage msg) {
        if (!getTopActivityName().endsWith(ChatHomeActivity.class.getSimpleName())) {
            if (!getTopActivityName().endsWith(simpleName)) {
                showNotification(msg);
            } else {
                if (!ChatSessionManager.currentUserName.equals(msg.getRelatedId())) {
                    showNotification(msg);
                }

            }
        }
    }

    /**
     * 在通知栏显示消息
     */
    private void showNotification(ChatMessage msg) {
        Log.i("IMessageService", "====创建通知====");
        // The name and content, joined with a colon, form the ticker text.
        String title = msg.getName() + ":" + msg.getMsgContent();
        long when = System.currentTimeMillis();
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.logo).setTicker(title).setWhen(when)
                .setContentTitle(msg.getName()).setContentText(msg.getMsgContent()).getNotification();
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Assigning replaces any flags the builder set and marks the notification as ongoing;
        // sound and vibration are then added to the defaults.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        Intent intent = new Intent();
        putMessageExtras(intent, msg);
        // Tapping opens the single-chat screen for type "1" and the group screen for type "3".
        if ("1".equals(msg.getMessageType())) {
            intent.setClass(this, SingleChatActivity.class);
        } else if ("3".equals(msg.getMessageType())) {
            intent.setClass(this, MultChatActivity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT would reuse one PendingIntent, but the
        // time-based action set in putMessageExtras makes each intent distinct.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, // 相当于id
                intent,// 点击该通知后要跳转的Activity
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id 100 passed to notify below means each new notification replaces the
        // previous one.
        notification.contentIntent = contentIntent;
        // 把Notification传递给NotificationManager
        mNotificationManager.notify(100, notification);
    }

    /**
     * Fills the extras the chat activities read: "jid" always, then name and isCustom for single
     * chats, or room name, head_url and chat_type "3" for any other type.
     */
    private void putMessageExtras(Intent intent, ChatMessage msg) {
        Bundle bundle = new Bundle();
        bundle.putString("jid", msg.getRelatedId());
        if ("1".equals(msg.getMessageType())) {
            bundle.putString("chat_type", "1");
            bundle.putString("chat_name", msg.getName());
            if (msg.getRelatedId().contentEquals("user_")) {
                bundle.putBoolean("isCustom", true);
            } else {
                bundle.putBoolean("isCustom", false);
            }
        } else {
            bundle.putString("chat_name", msg.getRoomName());
            bundle.putString("chat_type", "3");
            bundle.putString("head_url", msg.getImage());
        }
        // The action set below makes this intent differ from earlier ones under
        // Intent.filterEquals.
        intent.putExtras(bundle);
        // 设置唯一标识
        intent.setAction(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 获取栈顶的activity名字*
     */
    private String getTopActivityName() {
        // Returns an empty string when no task is reported; the endsWith checks in
        // notifyIfBackground treat that as no match, so a notification is shown.
        String topActivityClassName = "";
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the most recent task, whose top activity is the one on screen.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos.size() > 0) {
            Log.i(TAG, "top Activity = " + runningTaskInfos.get(0).topActivity.getClassName());
            topActivityClassName = runningTaskInfos.get(0).topActivity.getClassName();
        }
        return topActivityClassName;
    }
}
