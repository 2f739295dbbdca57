/*
 * Requests the chat user's info for the current session's customer on a background thread, stores
 * the returned jid, password and real name through UserSession, and then reports to the
 * ChatEventHandler on the UI thread. doInBackground returns "SUCCESS" or "FAIL" and leaves either
 * jid and password or errorCode in fields. onPostExecute then reads those fields, so they are the
 * hand-off between the two threads.
 */
package com.mirovio.xboss.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mirovio.xboss.chat.activity.ChatEventHandler;
import com.mirovio.xboss.entity.ChatUserInfo;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.UserSession;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FetchUserInfoTask extends AsyncTask<Void,Void,String> {

    private Context context;

    private ChatEventHandler listener;

    /**
     * Set only on success, together with password, and passed by handleResult to onEventWithArg.
     */
    private String jid;
    private String password;
    /**
     * Set only on failure. "0001" means the body lacks a jid or password, "0002" means the body is
     * null, and "0003" covers an unsuccessful HTTP response or any exception.
     */
    private String errorCode;

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchUserInfo(params);
    }

    public FetchUserInfoTask(Context context,ChatEventHandler eventHandler) {
        this.context = context;
        this.listener = eventHandler;
    }

    /**
     * Any other result, including null or empty, notifies nobody, and a null listener drops the
     * result silently.
     */
    protected void handleResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (result.equals("SUCCESS")) {
                if (listener != null) {
                    listener.onEventWithArg(jid, password);
                }
            } else if (result.equals("FAIL")) {
                if (listener != null) {
                    listener.onEvent(errorCode);
                }
            }
        }
    }


    protected String fetchUserInfo(Void... params) {
        RequestParams requestParams = new RequestParams();
        requestParams.setCustomerId(UserSession
                .getUserId(context));
        requestParams.setMethod("getUserInfo");
        JSONObject requestDataObject = ParamsBuilder
                .buildParams(context, requestParams);
        // call.execute() below runs synchronously, so this method must stay on the background
        // thread.
        Call<ChatUserInfo> call = RetrofitManager.builder(HostType.CHAT_HOST)
                .getUserInfo(requestDataObject.toString());
        String code;
        try {
            Response<ChatUserInfo> response = call.execute();
            if (!response.isSuccessful()) {
                errorCode = "0003";
                code = "FAIL";
            } else {
                try {
                    ChatUserInfo chatUserInfo = response.body();
                    if (chatUserInfo != null) {
                        // Both jid and password must be non-empty. Credentials are saved before
                        // the fields are set, so a "SUCCESS" always means the session already
                        // holds them.
                        if (!TextUtils.isEmpty(chatUserInfo.getJid()) && !TextUtils.isEmpty(chatUserInfo.getPwd())) {
                            UserSession.saveChatCredentials(context,
                                    chatUserInfo.getJid(),
                                    chatUserInfo.getPwd(), chatUserInfo.getRealName());
                            jid = chatUserInfo.getJid();
                            password = chatUserInfo.getPwd();
                            code = "SUCCESS";
                        } else {
                            errorCode = "0001";
                            code = "FAIL";
                        }
                    } else {
                        errorCode = "0002";
                        code = "FAIL";
                    }
                } catch (Exception e) {
                    errorCode = "0003";
                    code = "FAIL";
                }
            }
        } catch (Exception e) {
            errorCode = "0003";
            code = "FAIL";
        }
        return code;
    }

    /**
     * Returns false for null, empty or whitespace-only input; for example "  " trims to "" and
     * gives false.
     */
    public boolean isNotBlank(String input) {
        return input == null || input.trim().equals("") ? false : true;
    }

}
