/*
 * Restores a user session on a worker thread. If the stored platform is empty or "local", it logs
 * in again with the stored id and password; otherwise it fetches the member record with
 * getLeaguer. Either request is queued with Retrofit's enqueue, so doLogin returns "" at once and
 * onPostExecute passes that "" to onLoginResult before any response is handled. A good response
 * updates UserSession and then starts a FetchUserInfoTask whose handler ignores its events.
 * Non-200 codes, empty bodies, parse errors and network failures are dropped without any callback
 * to the caller.
 */
package com.mirovio.xboss.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.djb.library.log.KLog;
import com.djb.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.mirovio.xboss.chat.activity.ChatEventHandler;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.leaguer.LeaguerGsonResult;
import com.mirovio.xboss.entity.leaguer.LeaguerItem;
import com.mirovio.xboss.entity.login.LoginData;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.UserSession;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginTask extends AsyncTask<Void, String, String> {
    /**
     * Used for every UserSession read and write, for building the request parameters and for the
     * follow-up FetchUserInfoTask.
     */
    private Context context;

    @Override
    protected String doInBackground(Void... params) {
        // doLogin only queues the request, so this returns as soon as the request is queued.
        String result = doLogin(params);
        return result;
    }

    @Override
    protected void onPostExecute(final String result) {
        onLoginResult(result);
    }

    public LoginTask(Context context) {
        this.context = context;
        KLog.e("----------LoginTask----");
    }

    /**
     * Empty hook for subclasses; with the current doLogin it always receives "".
     */
    protected void onLoginResult(String result) {
    }

    protected String doLogin(Void... params) {
        // An empty or "local" platform selects the account login; any other value selects the
        // member lookup.
        if (TextUtils.isEmpty(UserSession.getPlatform(context))
                || UserSession.getPlatform(context).equals("local")) {
            /**
             * 登录
             */
            RequestParams requestParams = new RequestParams();
            requestParams.setMethod("login");
            requestParams.setId(UserSession.getLoginId(context));
            requestParams.setLoginPwd(UserSession.getLoginPwd(context));
            JSONObject json = ParamsBuilder.buildAccountParams(context, requestParams, true);
            Call<LoginGsonResult> call = RetrofitManager.builder(HostType.HTTP_HOST).login(json.toString());
            call.enqueue(new Callback<LoginGsonResult>() {
                @Override
                public void onResponse(Call<LoginGsonResult> call, Response<LoginGsonResult> response) {
                    int code = response.code();
                    if (code == 200) {
                        try {
                            LoginGsonResult result = response.body();
                            if (result == null || result.getPage() == null || result.getPage().getDatas() == null) {
                                return;
                            }
                            // The page datas are written back to JSON and parsed as LoginData,
                            // which maps them onto LoginData's fields whatever object type the
                            // response model holds them in.
                            LoginData data = GsonUtils.fromJson(new Gson().toJson(result.getPage().getDatas()), LoginData.class);
                            if (data == null) {
                                return;
                            }
                            List<UserInfo> items = data.getItems();
                            // Only the first user of a non-empty list is stored; an empty list
                            // leaves the session as it was.
                            if (items != null && items.size() > 0) {
                                // The platform is set to "local" before the user is saved, so the
                                // next run of this task takes the login branch.
                                UserSession.setPlatform(context, "local");
                                UserInfo user = items.get(0);
                                UserSession.saveLoginInfo(context, user, true);
                                // The handler's callbacks are empty, so events from the follow-up
                                // fetch are not acted on here.
                                FetchUserInfoTask userInfoTask = new FetchUserInfoTask(context, new ChatEventHandler() {
                                    @Override
                                    public void onEventWithArg(String event, String arg) {
                                    }

                                    @Override
                                    public void onEvent(String event) {
                                    }
                                });
                                userInfoTask.execute();
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // Network failures are ignored and the session is left as it was.
                @Override
                public void onFailure(Call<LoginGsonResult> call, Throwable t) {

                }
            });
        } else {
            /**
             * 获取会员信息
             */
            RequestParams requestParams = new RequestParams();
            requestParams.setMethod("getLeaguer");
            JSONObject objJson = ParamsBuilder.buildNamedParams(context, requestParams);
            // The member lookup is sent with buildNamedParams, not with the account parameters
            // used for login.
            Call<LeaguerGsonResult> call = RetrofitManager.builder(HostType.HTTP_HOST).getLeaguer(objJson.toString());
            call.enqueue(new Callback<LeaguerGsonResult>() {
                @Override
                public void onResponse(Call<LeaguerGsonResult> call, Response<LeaguerGsonResult> response) {
                    int code = response.code();
                    if (code == 200) {
                        try {
                            LeaguerGsonResult leaguerGsonResult = response.body();
                            if (leaguerGsonResult == null || leaguerGsonResult.getPage() == null
                                    || leaguerGsonResult.getPage().getDatas() == null
                                    || leaguerGsonResult.getPage().getDatas().getItems() == null) {
                                return;
                            }
                            List<LeaguerItem> itemArray = leaguerGsonResult.getPage().getDatas().getItems();
                            if (itemArray == null || itemArray.size() == 0) {
                                return;
                            }
                            LeaguerItem leaguerItem = itemArray.get(0);
                            // The user is marked as logged in before the guest check that follows.
                            // The name, image and magical number are then copied from the first
                            // member item.
                            UserSession.setLoggedIn(context, true);
                            if (!UserSession.isLoggedIn(context)) {
                                UserSession.saveGuestInfo(context, leaguerItem.getId(), leaguerItem.getLoginPwd(), leaguerItem.getName());
                            }
                            UserSession.setUserName(context, leaguerItem.getName());
                            UserSession.setUserImage(context, leaguerItem.getImage());
                            UserSession.setMagicalNum(context, leaguerItem.getMagicalNum());
                            FetchUserInfoTask userInfoTask = new FetchUserInfoTask(context, new ChatEventHandler() {
                                @Override
                                public void onEventWithArg(String event, String arg) {
                                }

                                @Override
                                public void onEvent(String event) {
                                }
                            });
                            userInfoTask.execute();
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<LeaguerGsonResult> call, Throwable t) {

                }
            });
        }
        // Returned before any queued callback has run, whatever the outcome.
        return "";
    }

    public boolean isNotEmpty(String txt) {
        // True only for non-null text with at least one non-whitespace character: "  " gives false
        // and " a " gives true.
        if (txt != null && !txt.trim().equals("")) {
            return true;
        }
        return false;
    }

    public interface ResultListener {
        void onResult(String result);
    }
}
