/*
 * Logs in to the XMPP server with an account and password passed to execute, connecting first if
 * the shared ConnectionManager connection is down, and reports to a ChatStatusCallback on the UI
 * thread. loginXmpp returns "SUCCESS" or "FAIL" and leaves errorMessage and errorDetail in fields,
 * which handleResult then passes to onStatusChanged; success calls onStart instead.
 */
package com.mirovio.xboss.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.djb.library.log.KLog;
import com.mirovio.xboss.chat.activity.ChatStatusCallback;
import com.mirovio.xboss.chat.message.ConnectionManager;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public class XmppLoginTask extends AsyncTask<String,Void,String> {

    private Context context;

    private ChatStatusCallback listener;

    private String errorMessage;

    private String errorDetail;

    public XmppLoginTask(Context context,ChatStatusCallback statusCallback) {
        this.context = context;
        this.listener = statusCallback;
    }

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);
    }

    @Override
    protected String doInBackground(String... params) {
        return loginXmpp(params);
    }

    protected void handleResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (result.equals("SUCCESS")) {
                if (listener != null) {
                    listener.onStart();
                }
            } else if (result.equals("FAIL")) {
                if (listener != null) {
                    listener.onStatusChanged(errorMessage,errorDetail);
                }
            }
        }
    }

    protected String loginXmpp(String... params) {
        // Needs at least two parameters, the account then the password; anything after them is
        // ignored.
        if(params.length<2) {
            errorMessage = "账号或密码不存在";
            errorDetail = "login exception";
            return "FAIL";
        }
        final String account = params[0];
        final String pwd = params[1];
        // Fails without connecting when no connection object exists; connect is only attempted on
        // an existing one.
        if (ConnectionManager.getConnection() == null) {
            errorMessage = "xmpp未连接";
            errorDetail = "xmpp exception";
            return "FAIL";
        }

        String code = "SUCCESS";
        // code starts as "SUCCESS", so an AlreadyLoggedInException, caught and ignored below,
        // counts as a successful login.
        try {
            if (!ConnectionManager.xmppConnection.isConnected()) {
                ConnectionManager.xmppConnection.connect();
            }
            KLog.d("openFireLogin", "account:" + account);
            ConnectionManager.getConnection().login(account, pwd);
            // Success is decided by the authenticated state after login, not merely by login
            // returning.
            if (ConnectionManager.getConnection().isAuthenticated()) {
                code = "SUCCESS";
            } else {
                code = "FAIL";
            }
        } catch (SmackException.AlreadyLoggedInException e) {
        } catch (XMPPException e) {
            // An XMPPException releases the shared connection before reporting "0005".
            ConnectionManager.release();
            e.printStackTrace();
            errorMessage = "0005";
            errorDetail = "xmpp exception";
            code = "FAIL";
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "0006";
            errorDetail = "exception";
            code = "FAIL";
        }
        return code;
    }

    /**
     * Returns false for null, empty or whitespace-only input.
     */
    public boolean isNotBlank(String input) {
        return input == null || input.trim().equals("") ? false : true;
    }

}
