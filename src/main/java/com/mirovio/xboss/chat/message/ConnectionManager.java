/*
 * Keeps one shared XMPP connection in static fields. It is built lazily from HostConfig and
 * rebuilt only after it was closed, or after the host setting changed while it was disconnected.
 * getConnection only creates the connection; connecting and logging in happen on a background
 * thread in reconnectNow, using the chat JID and password saved in UserSession. closeConnection
 * disconnects and clears the fields, so the next getConnection builds a fresh connection. Every
 * entry point ends in a method synchronized on the class, so building, closing and reconnecting
 * never overlap.
 */
package com.mirovio.xboss.chat.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirovio.xboss.HostConfig;
import com.mirovio.xboss.utils.UserSession;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * 描述：XMPP连接管理，全局只有一个连接
 * 服务器地址和端口在创建连接时从HostConfig.openfireHost / HostConfig.port读取；
 * 服务名先取主机名，连接后以服务器在流头中声明的域名为准（getServiceName）。
 */
public class ConnectionManager {

    private static final String TAG = "ConnectionManager";

    /** 与xmppConnection是同一个对象 */
    public static XMPPConnection connection;
    /**
     * Both fields are assigned and cleared together in every method here, so either one can be
     * read.
     */
    public static XMPPConnection xmppConnection;

    /**
     * connectedHost and connectedPort record the address the current connection was built for, so
     * getConnection can tell when HostConfig has moved.
     */
    private static String connectedHost;
    private static int connectedPort;

    /**
     * 取得连接，没有则按当前HostConfig创建（不在此处连接，调用方在后台线程connect/login）
     */
    public static synchronized XMPPConnection getConnection() {
        // A connected connection is kept even if the setting changed; only a disconnected one
        // whose recorded host or port differs from HostConfig is dropped.
        if (connection != null && !connection.isConnected()
                && (!TextUtils.equals(connectedHost, HostConfig.openfireHost) || connectedPort != HostConfig.port)) {
            // The setting changed since this connection was made: make a new one for the new address.
            connection = null;
            xmppConnection = null;
        }
        if (connection == null) {
            connectedHost = HostConfig.openfireHost;
            connectedPort = HostConfig.port;
            ConnectionConfiguration config = new ConnectionConfiguration(connectedHost, connectedPort, connectedHost);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setReconnectionAllowed(true);
            config.setSendPresence(true);
            config.setDebuggerEnabled(false);
            // Friend requests wait for the user's answer (CheckMessageActivity); the roster made
            // with the connection must already be in manual mode.
            Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
            connection = new XMPPTCPConnection(config);
            xmppConnection = connection;
        }
        return connection;
    }

    public static XMPPConnection getInstance() {
        return getConnection();
    }

    /**
     * 断开并丢弃连接，下次getConnection时重新创建
     */
    public static synchronized void closeConnection() {
        if (connection != null) {
            try {
                if (connection.isConnected()) {
                    connection.disconnect();
                }
            } catch (SmackException.NotConnectedException e) {
                Log.i(TAG, "already disconnected");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        connection = null;
        xmppConnection = null;
    }

    public static void close() {
        closeConnection();
    }

    public static void release() {
        closeConnection();
    }

    /**
     * 断线后在后台重新连接并用保存的闪聊帐号登录
     */
    public static void reconnect(Activity activity) {
        // Only the application context goes to the thread, so the activity is not held while
        // connecting.
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                reconnectNow(context);
            }
        }).start();
    }

    /**
     * Connects if needed, then logs in only when not yet authenticated and both saved credentials
     * are non-empty. It returns whether the connection ends up authenticated, so empty credentials
     * give false even after a successful connect.
     */
    static synchronized boolean reconnectNow(Context context) {
        String jid = UserSession.getChatJid(context);
        String pwd = UserSession.getChatPwd(context);
        try {
            XMPPConnection conn = getConnection();
            if (!conn.isConnected()) {
                conn.connect();
            }
            if (!conn.isAuthenticated() && !TextUtils.isEmpty(jid) && !TextUtils.isEmpty(pwd)) {
                conn.login(jid, pwd);
            }
            return conn.isAuthenticated();
        } catch (SmackException.AlreadyLoggedInException e) {
            return true;
        } catch (Exception e) {
            Log.e(TAG, "reconnect failed: " + e.getMessage());
            return false;
        }
    }
}
