/*
 * Drives the chat screens under Robolectric against a live XMPP server. Each test logs an app user
 * in through AppHost, then passes through ChatLoginActivity, whose static loginState the tests
 * poll, before any chat screen opens. A second account, held in peer, connects directly with Smack
 * and plays the other side of the conversation. Message bodies on both sides are JSON objects
 * carrying msg, name, jid and client. Robolectric only records service starts, so startServices
 * must run after the first successful chat login; otherwise incoming messages have no running
 * service to store them.
 */
package com.mirovio.xboss.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.utils.UserSession;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Chat: a logged-in user gets a chat identity, logs in to the XMPP server and chats with another account and in the team room. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {

    /**
     * The other account's own Smack connection, set only by tests that need a counterpart. JUnit
     * makes a new instance for each test, so this is null in tests that never connect it.
     */
    private XMPPTCPConnection peer;

    /**
     * Runs before every test, including ones that touch only the local database or expect a
     * failing login.
     */
    @Before
    public void setUp() throws Exception {
        ProsodyHost.start();
    }

    /**
     * The peer is disconnected first. The app's shared connection is then closed unconditionally,
     * even when the test never reached a chat login.
     */
    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.disconnect();
        }
        ConnectionManager.closeConnection();
    }

    /**
     * A one-to-one chat end to end. A sent message reaches the peer as JSON, and a reply and a
     * picture arrive on the open screen. Reopening the conversation from the chat home's message
     * tab then shows both texts.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void loggedInUserChatsWithAnotherAccount() throws Exception {
        // Mobile 13800000000 maps to chat id 10001, as asserted below. That is the address the
        // peer writes to and the login id that stored() queries.
        Activity login = AppHost.login("13800000000");
        String[] other = ProsodyHost.identity("10002");
        peer = ProsodyHost.connect(other[0], other[1]);
        // The listener runs on a Smack thread while the test runs on the main thread, so a
        // thread-safe queue hands messages over. The type filter guarantees that the cast to
        // Message holds.
        final BlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
        peer.addPacketListener(new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                inbox.add((Message) packet);
            }
        }, new PacketTypeFilter(Message.class));

        // The friend chat goes through ChatLoginActivity first, so the first screen started is the
        // chat login, not the chat.
        ChatNavigator.openFriendChatLogin(login, other[0], "小红");
        Activity chatLogin = AppHost.next();
        assertEquals(ChatLoginActivity.class, chatLogin.getClass());
        // Returns on success, on a failure that showed a toast, or after 15 s; the state check on
        // the next line tells which.
        waitForChatLogin();
        assertEquals(ChatLoginActivity.LoginState.SUCCESS, ChatLoginActivity.loginState);
        XMPPConnection connection = ConnectionManager.getConnection();
        assertTrue("the app is logged in to the chat server", connection.isAuthenticated());
        assertEquals("10001", UserSession.getChatJid(chatLogin));
        assertTrue(connection.getUser(), connection.getUser().startsWith("10001@" + ProsodyHost.DOMAIN));
        // A successful chat login finishes its own screen before the chat screen follows.
        assertTrue(chatLogin.isFinishing());
        // Must run before the peer sends anything, because the recorded services are what store
        // incoming messages.
        startServices();

        Activity chat = AppHost.next();
        assertEquals(SingleChatActivity.class, chat.getClass());
        assertTrue(AppHost.texts(chat).contains("小红"));
        ((EditText) chat.findViewById(R.id.edt_message_content)).setText("你好，在吗");
        chat.findViewById(R.id.btn_sendMsg).performClick();
        AppHost.run(300);
        assertTrue("the sent message is on screen", AppHost.texts(chat).contains("你好，在吗"));
        // poll gives null after 10 s with nothing received, which the next assertion reports
        // instead of the test hanging.
        Message got = inbox.poll(10, TimeUnit.SECONDS);
        assertNotNull("the other account receives the message", got);
        assertTrue(got.getFrom(), got.getFrom().startsWith("10001@" + ProsodyHost.DOMAIN));
        assertEquals(Message.Type.chat, got.getType());
        // The app wraps its text in a JSON body; a plain-text body would throw here rather than
        // fail an assertion.
        JSONObject body = new JSONObject(got.getBody());
        assertEquals("你好，在吗", body.getString("msg"));
        assertEquals("android", body.getString("client"));

        // the reply is stored by the message service; the conversation is listed on the chat home's message tab
        Message reply = new Message("10001@" + ProsodyHost.DOMAIN + "/Smack", Message.Type.chat);
        // Addressed to the app's full address with the Smack resource, and carrying the same JSON
        // fields the app sends.
        reply.setBody(new JSONObject().put("msg", "在的").put("name", "小红").put("jid", other[0])
                .put("client", "android").toString());
        peer.sendPacket(reply);
        ChatMessageImpl dao = new ChatMessageImpl(chat);
        long end = System.currentTimeMillis() + 10000;
        // Checks the database every 200 ms for up to 10 s. The loop itself never fails on timeout;
        // the screen assertion after it does.
        while (!stored(dao, other[0], "在的") && System.currentTimeMillis() < end) {
            AppHost.run(200);
        }
        AppHost.run(300);
        assertTrue("the open chat shows the reply as it comes", AppHost.texts(chat).contains("在的"));

        // a picture from the other account: a tap on it opens a viewer on the picture's own file
        Message picture = new Message("10001@" + ProsodyHost.DOMAIN + "/Smack", Message.Type.chat);
        // The picture URL points at the local test server's port, so the app fetches the image
        // from there.
        picture.setBody(new JSONObject().put("msg", "图片").put("name", "小红").put("jid", other[0]).put("client", "android")
                .put("image", "http://127.0.0.1:" + AppHost.server().port() + "/img/user10002.png").toString());
        peer.sendPacket(picture);
        ListView rows = (ListView) chat.findViewById(R.id.lv_message);
        Intent viewer = null;
        // Each pass waits 200 ms and looks at the last visible row, which holds the picture once
        // it has loaded. The first visible image is tapped and the started intent taken off
        // Robolectric's queue, which ends the loop; otherwise the loop gives up after 10 s. The
        // list must already hold rows, as the two earlier messages ensure, or the last-row lookup
        // throws.
        for (end = System.currentTimeMillis() + 10000; viewer == null && System.currentTimeMillis() < end; ) {
            AppHost.run(200);
            View image = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.imgv_row_image);
            if (image != null && image.getVisibility() == View.VISIBLE) {
                image.performClick();
                viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull("a tap on the picture opens a viewer", viewer);
        // The viewer's data must be the path of a file that exists locally, not the HTTP address
        // the picture came from.
        assertTrue(viewer.getData().toString(), new File(viewer.getData().getPath()).isFile());

        chat.findViewById(R.id.btn_friends).performClick();
        Activity home = AppHost.next();
        assertEquals(ChatHomeActivity.class, home.getClass());
        home.findViewById(R.id.btn_message).performClick();
        AppHost.run(1000);
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("小红"));

        // opening the conversation (a new chat login, then the chat screen) shows both messages
        ListView conversations = (ListView) home.findViewById(R.id.lvw_messages);
        // performItemClick needs a row view, so one is built straight from the adapter for
        // position 0.
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        assertEquals(ChatLoginActivity.class, AppHost.next().getClass());
        waitForChatLogin();
        assertEquals(ChatLoginActivity.LoginState.SUCCESS, ChatLoginActivity.loginState);
        // A fresh SingleChatActivity instance, so both texts checked below come from what was
        // stored.
        Activity again = AppHost.next();
        assertEquals(SingleChatActivity.class, again.getClass());
        AppHost.run(1000);
        texts = AppHost.texts(again);
        assertTrue(texts.toString(), texts.contains("你好，在吗"));
        assertTrue(texts.toString(), texts.contains("在的"));
    }

    /**
     * The team room. The app user and a peer who joined the room directly exchange messages, and
     * reopening the room shows all three.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void teamMemberChatsInTheTeamRoomFromTheTeamTab() throws Exception {
        Activity room = openTeamRoom(AppHost.login("13800000000"), true);
        assertEquals(MultChatActivity.class, room.getClass());
        // The address must match the room the app joins; otherwise the peer would sit in a
        // different room and hear nothing.
        String roomJid = "boss_team_" + UserSession.getTeamId(room) + "@conference." + ProsodyHost.DOMAIN;
        String[] other = ProsodyHost.identity("10002");
        peer = ProsodyHost.connect(other[0], other[1]);
        MultiUserChat member = new MultiUserChat(peer, roomJid);
        // String.valueOf turns a message without a body into "null", which would then fail the
        // JSON parse below.
        final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        member.addMessageListener(new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                heard.add(String.valueOf(((Message) packet).getBody()));
            }
        });
        // The peer joins with nickname 10002 before the app sends, so it can hear both messages.
        member.join("10002");

        // Each text is matched against the next body the peer hears, so the two must arrive in the
        // order sent.
        for (String text : new String[]{"大家好", "今晚八点开会"}) {
            ((EditText) room.findViewById(R.id.edt_message_content)).setText(text);
            room.findViewById(R.id.btn_sendMsg).performClick();
            AppHost.run(1000);
            assertTrue(text, AppHost.texts(room).contains(text));
            String got = heard.poll(10, TimeUnit.SECONDS);
            assertNotNull("the member hears " + text, got);
            assertEquals(text, new JSONObject(got).getString("msg"));
        }

        // createMessage addresses the message to the room as group traffic, so the app receives it
        // in the open room.
        Message reply = member.createMessage();
        reply.setBody(new JSONObject().put("msg", "收到").put("name", "阿强").put("client", "android").toString());
        member.sendMessage(reply);
        long end = System.currentTimeMillis() + 10000;
        while (!AppHost.texts(room).contains("收到") && System.currentTimeMillis() < end) {
            AppHost.run(200);
        }
        assertTrue("the room shows the member's reply as it comes", AppHost.texts(room).contains("收到"));

        // opened again, the room's history holds all three
        List<String> texts = AppHost.texts(openTeamRoom(room, false));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("大家好", "今晚八点开会", "收到")));
    }

    /**
     * A server password that differs from the app's makes the chat login fail. The expected result
     * is state NONE, a failure toast, a closing login screen, and no chat screen or service.
     */
    @Test
    public void chatPasswordNotMatchingServerLeavesUserLoggedOut() throws Exception {
        Activity login = AppHost.login("13800000003");
        String[] me = ProsodyHost.identity("10004");
        // Registers the account with the app's password plus a suffix, so the credentials the app
        // sends no longer match.
        ProsodyHost.register(me[0], me[1] + "-changed");

        ChatNavigator.openLogin(login);
        Activity chatLogin = AppHost.next();
        assertEquals(ChatLoginActivity.class, chatLogin.getClass());
        waitForChatLogin();
        // NONE with a toast is one of waitForChatLogin's exit cases; without the toast it would
        // have waited the full 15 s.
        assertEquals(ChatLoginActivity.LoginState.NONE, ChatLoginActivity.loginState);
        assertFalse(ConnectionManager.getConnection().isAuthenticated());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(chatLogin.isFinishing());
        assertNull("no chat screen opens", AppHost.next());
        Application app = RuntimeEnvironment.getApplication();
        assertNull("no chat service starts", shadowOf(app).getNextStartedService());
    }

    /**
     * Contact ids 10002 and 100021 share a prefix; clearing the history of 10002 must leave the
     * row of 100021 in storage.
     */
    @Test
    public void clearingOneChatHistoryKeepsTheMessagesOfAContactWhoseIdStartsTheSame() throws Exception {
        Activity login = AppHost.login("13800000000");
        ChatMessageImpl dao = new ChatMessageImpl(login);
        // Both rows are incoming and read, under login 10001 and type 1, which is exactly what
        // stored() queries.
        for (String id : new String[]{"10002", "100021"}) {
            ChatMessage m = new ChatMessage();
            m.setLoginId("10001");
            m.setRelatedId(id);
            m.setFrom("IN");
            m.setMsgContent("来自" + id);
            m.setMessageType("1");
            m.setIsRead("1");
            dao.insert(m);
        }

        // 小红's history screen → the delete icon → confirm
        ChatNavigator.openMessageHistory(login, "1", "10002@" + ProsodyHost.DOMAIN);
        Activity history = AppHost.next();
        AppHost.run(500);
        assertTrue(AppHost.texts(history).contains("来自10002"));
        // The delete icon opens a popup window, and its confirm button is reached through
        // Robolectric's latest popup.
        history.findViewById(R.id.imgv_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txt_clean_confirm).performClick();
        AppHost.run(300);
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        // Checked in storage, since the other contact's messages are not on this screen.
        assertTrue("the other contact's messages are still stored", stored(dao, "100021", "来自100021"));
    }


    /** My zone → 战队 → the chat icon → a chat login → the team room; the chat services start on the first login. */
    private static Activity openTeamRoom(Activity from, boolean first) throws Exception {
        // Starts from whichever screen is given, so the helper works both right after login and
        // from an already open room.
        Activity mine = AppHost.teamTab(from);
        mine.findViewById(R.id.img_chat).performClick();
        assertEquals(ChatLoginActivity.class, AppHost.next().getClass());
        waitForChatLogin();
        assertEquals(ChatLoginActivity.LoginState.SUCCESS, ChatLoginActivity.loginState);
        // Services are created only on the first pass; later passes leave any newly recorded
        // starts in the queue.
        if (first) {
            startServices();
        }
        Activity room = AppHost.next();
        AppHost.run(2000);
        return room;
    }

    /**
     * Because && binds tighter than ||, the loop continues while the state is LOGINING, or NONE
     * with no toast yet, and stops after 15 s either way. It runs at least once, so even a
     * finished login costs 200 ms. A toast left over from earlier in the same test would end a
     * NONE wait at once.
     */
    private static void waitForChatLogin() {
        long end = System.currentTimeMillis() + 15000;
        do {
            AppHost.run(200);
        } while ((ChatLoginActivity.loginState == ChatLoginActivity.LoginState.LOGINING
                || ChatLoginActivity.loginState == ChatLoginActivity.LoginState.NONE
                && ShadowToast.getTextOfLatestToast() == null) && System.currentTimeMillis() < end);
    }

    /**
     * True when any row that listMessages returns for login 10001, the given contact and type 1
     * (arguments 0 and 20) is incoming with exactly that text. An empty result gives false.
     */
    private static boolean stored(ChatMessageImpl dao, String relatedId, String text) {
        for (ChatMessage m : dao.listMessages("10001", relatedId, "1", 0, 20)) {
            if ("IN".equals(m.getFrom()) && text.equals(m.getMsgContent())) {
                return true;
            }
        }
        return false;
    }

    /** Creates the services the app started (Robolectric does not run them by itself). */
    private static void startServices() throws Exception {
        // Each recorded intent is taken off the queue until none remain, and its service is built,
        // created and given one start command. The intent must name its component explicitly, and
        // the class must extend Service, or asSubclass throws.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }
}
