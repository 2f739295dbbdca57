/*
 * Manages XMPP chat over Smack, taking its connection from ConnectionManager. It lists group rooms
 * by asking the server's service for its hosted items and then asking each item for its rooms. It
 * joins a room by registering a nickname and joining on a background AsyncTask, and sends any
 * failure to a server through ParticipantRequest. It also keeps one cached one-to-one Chat per
 * username in a static map. Both joinRoom and getChat overwrite the shared static currentUserName.
 */
package com.mirovio.xboss.chat.message;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.mirovio.xboss.chat.entity.FriendRooms;
import com.mirovio.xboss.utils.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.HostedRoom;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;

public class ChatSessionManager {

    private static final String TAG = "UserChatManager";
    /**
     * Keyed by the exact username string passed to getChat, so "a@x" and "a@x/res" get separate
     * Chat objects; clearSessions empties it.
     */
    private static Map<String, Chat> chatSessions = Collections
            .synchronizedMap(new HashMap<String, Chat>());
    
    public static String currentUserName = "";

    public ChatSessionManager() {

    }
    
    
    /**
     * 查询当前所有可用的聊天室
     * 
     * @param host
     * @return
     */
    public static List<FriendRooms> loadHostedRooms(String host) {
        // Discovery has two levels: items hosted on the connection's service name, then the rooms
        // hosted on each item's jid. Any exception is printed and the rooms collected so far are
        // returned, so the result may be empty but is never null.
        List<FriendRooms> hostedRooms = new ArrayList<FriendRooms>();
        try {
            if (!MultiUserChat.getHostedRooms(ConnectionManager.getConnection(),
                    ConnectionManager.getConnection().getServiceName()).isEmpty()) {
                for (HostedRoom entry : MultiUserChat
                        .getHostedRooms(ConnectionManager.getConnection(), ConnectionManager
                                .getConnection().getServiceName())) {

                    for (HostedRoom room : MultiUserChat.getHostedRooms(
                            ConnectionManager.getConnection(), entry.getJid())) {
                        // indexOf > 0 keeps only jids with a local part before '@'; bare domains
                        // (-1) and jids starting with '@' (0) are dropped.
                        if (room.getJid().indexOf("@") > 0) {
                            FriendRooms fromEntry = new FriendRooms();
                            fromEntry.setName(room.getName());
                            fromEntry.setJid(room.getJid());
                            hostedRooms.add(fromEntry);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostedRooms;
    }
    
    
    /**
     * 建立加入房间的会话
     */

    public static MultiUserChat joinRoom(final Activity activity, final String nickname,
            final String jid, final String roomName, final String pwd) {
        Log.i("", "================="+nickname);
        // The MultiUserChat is created and returned at once while registration and join run later
        // on the AsyncTask, so the caller may receive a room that is not joined yet.
        final MultiUserChat chat = new MultiUserChat(ConnectionManager.getConnection(),
                jid);

        // 在后台注册并加入聊天室
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                DiscussionHistory history = new DiscussionHistory();

                history.setSince(new Date());
                try {
                    // The inner try swallows only XMPPErrorException from registration, so a room
                    // that rejects registration is still joined. Any other exception from this
                    // block goes to the outer catches and skips the join.
                    try {
                    Form form = chat.getRegistrationForm().createAnswerForm();
                    form.setAnswer("muc#register_roomnick", nickname);
                    XMPPConnection connection = ConnectionManager.getConnection();
                    // Reconnects a dropped connection before the registration form is sent.
                    if (!connection.isConnected()) {
                        connection.connect();
                    }
                    chat.sendRegistrationForm(form);
                    } catch (XMPPException.XMPPErrorException e) {
                        // 房间不支持成员注册时继续加入
                        e.printStackTrace();
                    }
                    
                    // A null or empty nickname falls back to the short name of the user's own chat
                    // jid from UserSession.
                    if (TextUtils.isEmpty(nickname)) {
                        String roomNick = RosterManager.getShortName(UserSession.getChatJid(activity));
                        chat.join(roomNick);
                    } else {
                        chat.join(nickname);
                    }

                } catch (SmackException.NoResponseException e) {
                    ConnectionManager.reconnect(activity);
                    e.printStackTrace();
                    reportError(activity, e.getMessage(), "请求无响应");
                } catch (XMPPException.XMPPErrorException e) {
                    e.printStackTrace();
                    reportError(activity, e.getMessage(), "xmpp error");
                } catch (SmackException.NotConnectedException e) {
                    ConnectionManager.reconnect(activity);
                    e.printStackTrace();
                    reportError(activity, e.getMessage(), "未连接异常");
                } catch(SmackException e){
                    e.printStackTrace();
                    reportError(activity, e.getMessage(), "smack 异常");
                } catch (IOException e) {
                    e.printStackTrace();
                    reportError(activity, e.getMessage(), "IO exception");
                } catch (XMPPException e) {
                    e.printStackTrace();
                    reportError(activity, e.getMessage(), "xmpp exception");
                } catch (Exception e) {
                    e.printStackTrace();
                    reportError(activity, e.getMessage(), "exception");
                }
                return true;
            }

        }.execute();
        // Set right after the task is started, so it changes whether or not the join later
        // succeeds.
        currentUserName = jid.split("@")[0];
        return chat;
    }
    
    
    /**
     * 按照房间创建者的要求，创建配置房间
     * 
     * @param multiUserChat
     * @param nickname
     */
    private void configureRoom(MultiUserChat multiUserChat, String jid,
            String nickname) {
        try {
            Form from = multiUserChat.getConfigurationForm();
            Form answerform = from.createAnswerForm();
            for (FormField formfield : answerform.getFields()) {
                if (!"hidden".equals(formfield.getType())
                        && formfield.getVariable() != null) {
                    answerform.setDefaultAnswer(formfield.getVariable());
                }

            }
            List<String> owners = new ArrayList<String>();
            owners.add("abc@@conference.jaber.org");
            answerform.setAnswer("muc#roomconfig_roomowners", owners);
            answerform.setAnswer("muc#roomconfig_roomname", nickname);
            answerform.setAnswer("muc#roomconfig_publicroom", true);
            answerform.setAnswer("muc#roomconfig_persistentroom", true);
            multiUserChat.sendConfigurationForm(answerform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Sends one error report built from the user's chat jid, the exception message (which can be
     * null), a fixed type "0" and the caller's label.
     */
    private static void reportError(Activity activity, String msg, String suggest) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jid", UserSession.getChatJid(activity));
        params.put("sysError", msg);
        params.put("type", "0");
        params.put("suggest", suggest);
        new ParticipantRequest(activity, params).requestParticipants();
    }
    
    
    /*
     * 获取xmpp链接Manager
     * @return ChatManager
     */
    public static ChatManager getChatManager() {
        // Returns null when there is no connection; getChat would then fail when it has to create
        // a new chat, though a cached chat is still returned.
        ChatManager chatManager = null;
        if (ConnectionManager.getConnection() != null) {
            chatManager = ChatManager.getInstanceFor(ConnectionManager.getConnection());
        }
        
        return chatManager;
    }
    
    
    /**
     * 创建一次消息会话<br>
     * p2p 消息，管理本地聊天会话
     */
    public static Chat getChat(ChatManager chatManager, String username) {
        // Reuses the cached Chat for this username and creates one only when none is stored. It is
        // created with a null listener, so incoming messages need a listener registered elsewhere.
        Chat chat = chatSessions.get(username);
        if (chat == null) {
            Log.i(TAG, "创建新会话");
            chat = chatManager.createChat(username, null);
            chatSessions.put(username, chat);
        }
        
        currentUserName = username.split("@")[0];
        
        return chat;
    }
    
    
    /**清空会话列表*/
    public static void clearSessions() {
        // An empty map needs no clearing.
        if (null == chatSessions || chatSessions.isEmpty()) {
            return;
        }
        chatSessions.clear();
    }
}
