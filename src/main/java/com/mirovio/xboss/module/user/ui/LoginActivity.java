/*
 * Runs the login screen: username and password login, plus QQ or WeChat authorization, with the
 * presenter reporting back through loginLocal, loginThrid and wechatToken. Password login hands
 * the typed text straight to the presenter. QQ login goes through the Tencent SDK, whose listener
 * passes the token and openid to thridLogin. WeChat login sends an auth request, and onResume
 * later exchanges the code held in UserSession through wechatToken before calling thridLogin. The
 * token, openid, app key and login type fields are shared between these steps and forwarded to the
 * follow-up screens.
 */
package com.mirovio.xboss.module.user.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.djb.library.widget.CustomDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.entity.login.ThirdLoginData;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.module.user.presenter.ILoginPresenter;
import com.mirovio.xboss.module.user.presenter.ILoginPresenterImpl;
import com.mirovio.xboss.module.user.view.ILoginView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.wxapi.WxLoginInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_login,
        toolbarTitle = R.string.login,
        rightBtnVisible = true,
        rightBtnText = R.string.register,
        leftBtnVisible = true)
public class LoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    @Bind(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @Bind(R.id.btn_qq)
    Button btnQq;
    @Bind(R.id.btn_wechat)
    Button btnWechat;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.edt_username)
    EditText edtUsername;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.ll_thirdlogin)
    LinearLayout llThirdlogin;
    @Bind(R.id.warn)
    TextView warn;

    /**
     * userName and psw keep the last submitted values so loginLocal can save them as the account
     * and credentials once the presenter answers.
     */
    String userName;
    String psw;
    /**
     * Set from the "fromBrowns" intent extra. When true, the back and cancel paths set
     * RESULT_CANCELED before finishing.
     */
    private boolean fromBrowns = false;
    // qq
    public static Tencent mTencent;
    // 微信
    public static IWXAPI mWeixinAPI;
    /**
     * Static and set just before a WeChat request is sent, so that onResume, reached when the user
     * comes back from WeChat, knows it should look for an authorization code.
     */
    public static boolean isLoginByWechat = false;
    /**
     * One listener instance serves both mTencent.login and onActivityResult, so every QQ result is
     * routed the same way to initOpenidAndToken.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
        }
    };
    /**
     * Filled by either the QQ path or the WeChat path right before thridLogin. loginThrid then
     * reads them again to pass to the bind screens. loginType is "2" for QQ and "1" for WeChat.
     */
    private String openid;
    private String accessToken;
    private String authConsumerKey;
    private String loginType;

    /**
     * The SDK clients are static and only created when null, so the first LoginActivity creates
     * them and later instances reuse them. The presenter is created fresh for each instance. A
     * value of -1 for the title or button resources leaves the layout's defaults in place.
     */
    @Override
    protected void initView() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }

        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
        }
        mPresenter = new ILoginPresenterImpl(this);
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the stored WeChat code and the WeChat flag so that a code left over from an earlier
     * attempt is not exchanged in onResume.
     */
    @Override
    protected void initExtralData() {
        UserSession.setWechatCode(this, "");
        isLoginByWechat = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromBrowns = extras.getBoolean("fromBrowns", false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * No checks are made here; empty text is sent on to the presenter as is.
     */
    @OnClick(R.id.btn_login)
    void login() {
        hideSoftInput(btnLogin);
        userName = edtUsername.getText().toString();
        psw = edtPwd.getText().toString();

        mPresenter.login(this, userName, psw, fromBrowns);
    }

    /**
     * The login screen closes right after opening registration.
     */
    @OnClick(R.id.btn_title_right)
    void register() {
        Navigator.openRegistForResult(this);
        finish();
    }

    @OnClick(R.id.btn_qq)
    void loginByQQ() {
        loginWithQQ();
    }

    /**
     * The recovery page URL is the API base URL plus a fixed path, and login closes once it is
     * opened.
     */
    @OnClick(R.id.btn_forget_pwd)
    void feedBackPsw() {
        Navigator.openUrl(this, AppConfig.getApiBaseUrl() + "/mirovio/rest/leaguer/toGetBackPasswd");
        finish();
    }

    /**
     * RESULT_CANCELED is set only when fromBrowns is true; otherwise the activity finishes with
     * whatever result it already had.
     */
    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        if (fromBrowns) {
            setResult(RESULT_CANCELED);// 执行取消操作
        }
        finish();
    }

    @OnClick(R.id.btn_wechat)
    void loginByWechat() {
        loginWithWeixin();
    }

    /**
     * A valid session is logged out first, so the user is always asked to authorize again and
     * loginListener always receives a new token.
     */
    private void loginWithQQ() {
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            mTencent.logout(this);
            mTencent.login(this, "all", loginListener);
        }
    }

    /**
     * All three keys must be present and non-empty. A missing key makes getString throw, and the
     * catch drops the response, so thridLogin is never called. On success the Tencent client keeps
     * the token and openid, and the fields are filled for loginThrid.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                // 下面的代码将第三方token，openid等上传到
                accessToken = token;
                openid = openId;
                authConsumerKey = "YOUR_QQ_APP_ID";
                // "2" is later mapped back to the "qq" platform in loginThrid.
                loginType = "2";// 2代表qq登录
                mPresenter.thridLogin(this, accessToken, openid, authConsumerKey, loginType, fromBrowns);// 登陆
            }
        } catch (Exception e) {
        }
    }

    /**
     * On API 21 and above, finishAfterTransition plays the shared exit transition before the plain
     * finish that follows.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        }
        if (fromBrowns) {
            setResult(RESULT_CANCELED);// 执行取消操作
        }
        finish();
    }

    /**
     * Success needs the whole page → datas → items chain, and only the first item is used.
     * Example: items holding one user with tag "0" clears the old session, saves the new one,
     * marks it not fully logged in and opens XbossRegistInfoActivity with the user id. Any other
     * tag just sets RESULT_OK and finishes.
     */
    @Override
    public void loginLocal(LoginGsonResult data) {
        KLog.e("登陆成功");
        if (null != data && null != data.getPage() && null != data.getPage().getDatas() && null != data.getPage().getDatas().getItems()) {
            // 保存登录用户账号
            UserSession.setUserMobile(LoginActivity.this, userName);
            List<UserInfo> users = data.getPage().getDatas().getItems();
            if (users != null && users.size() > 0) {
                UserInfo userInfo = users.get(0);
                UserSession.setUserTag(LoginActivity.this, userInfo.getTag());

                if (userInfo == null) {
                    warn.setVisibility(View.VISIBLE);
                    warn.setText(R.string.edt_username_warn);
                } else {
                    // The previous session is cleared before the new user is saved, so no earlier
                    // user's data remains alongside it.
                    UserSession.logout(this);
                    UserSession.saveLoginInfo(this, userInfo, true);
                    UserSession.saveLoginCredentials(this, userName, psw);

                    // Tag "0" sends the user to fill in registration info and leaves setLoggedIn2
                    // false, even though the login info has already been saved.
                    if (userInfo.getTag().equals("0")) {

                        UserSession.setLoggedIn2(this, false);
                        Intent intent = new Intent();
                        intent.setClass(this, XbossRegistInfoActivity.class);
                        intent.putExtra("idkey", UserSession.getUserId(this));
                        showActivity(LoginActivity.this, intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }

                }
            } else {
                // An empty items list means the server answered without a user, so its message is
                // shown.
                toast(data.getMessage());
            }
        } else {
            // A null result or a broken chain falls back to the server message, or to a generic
            // network error text when there is none.
            toast(null != data && !TextUtils.isEmpty(data.getMessage()) ? data.getMessage() : "网络请求错误");
        }

    }

    /**
     * Status "success" with thirdBindFlag "0" means the QQ or WeChat account is not yet linked, so
     * the credentials go to ThridLoginSuccessActivity. Otherwise the linked user is saved, and tag
     * "0" leads to BindSchoolInfoActivity with bindType "old". Any exception thrown along the way,
     * such as a null status, only hides the progress indicator.
     */
    @Override
    public void loginThrid(ThirdLoginResult data) {
        KLog.e("第三方登陆成功");
        try {
            if (null != data && data.getStatus().equals("success")) {
                ThirdLoginData loginData = data.getData();
                if (loginData.getThirdBindFlag().equals("0")) {
                    //第三方登陆成功，即没有bingding关联过，跳转到绑定页面
                    KLog.e("第三方登陆成功----未绑定用户");
                    Intent intent1 = new Intent(this, ThridLoginSuccessActivity.class);
                    intent1.putExtra("accessToken", accessToken);
                    intent1.putExtra("openid", openid);
                    intent1.putExtra("authConsumerKey", authConsumerKey);
                    intent1.putExtra("loginType", loginType);
                    startActivity(intent1);
                    finish();
                } else {
                    //第三方登陆成功，bingding关联过，直接登陆即可
                    UserInfo userInfo = loginData.getLoginInfo();
                    UserSession.logout(this);
                    UserSession.saveLoginInfo(this, userInfo, true);
                    // For linked accounts, the account and password stored come from the server's
                    // user info, not from the edit texts.
                    UserSession.saveLoginCredentials(this, userInfo.getAccount(), userInfo.getPassword());
                    if (userInfo.getTag().equals("0")) {
                        //没有填写学校信息，进行图谱跳转
                        KLog.e("第三方登陆成功----绑定用户（未填写院校信息为未登陆状态）");
                        UserSession.setLoggedIn2(this, false);
                        Intent intent = new Intent();
                        intent.setClass(this, BindSchoolInfoActivity.class);
                        intent.putExtra("idkey", UserSession.getUserId(this));
                        intent.putExtra("accessToken", accessToken);
                        intent.putExtra("openid", openid);
                        intent.putExtra("authConsumerKey", authConsumerKey);
                        intent.putExtra("loginType", loginType);
                        intent.putExtra("bindType", "old");
                        startActivity(intent);
                        finish();
                    } else {
                        //填写学校信息，走到原图谱登陆
                        KLog.e("第三方登陆成功----绑定用户（已填写院校信息为未登陆状态）");
                        // Maps the login type set by wechatToken ("1") or initOpenidAndToken ("2")
                        // to the stored platform name.
                        if (loginType.equals("1")) {
                            UserSession.setPlatform(this, "wechat");
                        } else if (loginType.equals("2")) {
                            UserSession.setPlatform(this, "qq");
                        }

                        UserSession.setUserTag(LoginActivity.this, userInfo.getTag());

                        if (userInfo == null) {
                            warn.setVisibility(View.VISIBLE);
                            warn.setText(R.string.edt_username_warn);
                        } else {
                            UserSession.saveLoginInfo(this, userInfo, true);
                            UserSession.saveLoginCredentials(this, userInfo.getAccount(), userInfo.getPassword());

                            if (userInfo.getTag().equals("0")) {

                                UserSession.setLoggedIn2(this, false);
                                Intent intent = new Intent();
                                intent.setClass(this, XbossRegistInfoActivity.class);
                                intent.putExtra("idkey", UserSession.getUserId(this));
                                showActivity(LoginActivity.this, intent);
                                finish();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }

                        }
                    }
                }
            } else {
                // A null result or any status other than "success" hides progress and shows a
                // failure toast.
                hideProgress();
                ToastUtils2.show(this, "第三方登陆失败");
            }
        } catch (Exception e) {
            hideProgress();
        }
    }

    /**
     * Receives the result of the code exchange started in getOpenid. On success it calls the same
     * thridLogin as the QQ path, with loginType "1".
     */
    @Override
    public void wechatToken(WxLoginInfo data) {
        KLog.e("获取微信token成功");
        if (data == null) {
            toast("获取微信token失败！");
        } else {
            //下面的代码将第三方token，openid等上传到
            accessToken = data.getAccess_token();
            openid = data.getOpenid();
            authConsumerKey = "YOUR_WECHAT_APP_ID";
            loginType = "1";
            mPresenter.thridLogin(this, accessToken, openid, authConsumerKey, loginType, fromBrowns);// 登陆

        }
    }


    /**
     * The user comes back here from the WeChat app. A non-empty stored code starts the token
     * exchange. An empty code means no authorization came back, so progress is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginByWechat) {
            if (!TextUtils.isEmpty(UserSession.getWechatCode(this))) {
                ToastUtils2.show(getApplicationContext(), "微信授权成功");
                getOpenid(UserSession.getWechatCode(this));
            }

            if (TextUtils.isEmpty(UserSession.getWechatCode(this))) {
                hideProgress();
            }
        }
    }

    // weixin
    private void loginWithWeixin() {
        // The stored code is cleared before each request, so onResume only acts on a code from
        // this attempt.
        UserSession.setWechatCode(this, "");
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        // When WeChat is not installed, a dialog offers to open the WeChat site in a browser
        // instead of sending the request.
        if (!mWeixinAPI.isWXAppInstalled()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage(R.string.wechat_uninstall).setPositiveButton(
                    R.string.Ensure, new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Uri uri = Uri.parse("http://weixin.qq.com");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }).start();

                            dialog.dismiss();

                        }
                    }).setNegativeButton(
                    R.string.Cancel,
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();

                        }
                    });
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            // The flag is set before sendReq so that it is already true when onResume runs on
            // return.
            isLoginByWechat = true;
            mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for user info access, and the state string is
            // returned with the WeChat response.
            req.scope = "snsapi_userinfo";
            req.state = "mirovio_xboss_wx_login";
            mWeixinAPI.sendReq(req);
        }
    }

    /**
     * Request 10007 with RESULT_OK clears the session and finishes with RESULT_OK. Request 10100
     * with result 10101, and request 11101, go to the Tencent SDK together with loginListener, so
     * QQ authorization returns through initOpenidAndToken.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10007) {
            if (resultCode == RESULT_OK) {
                UserSession.logout(LoginActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 10100) {
            if (resultCode == 10101) {
                Tencent.handleResultData(data, loginListener);
            }
        } else if (requestCode == 11101) {
            mTencent.onActivityResultData(requestCode, resultCode, data,
                    loginListener);
        }

    }

    /**
     * Passes the app credentials, the code and the "authorization_code" grant type to the
     * presenter, which answers through wechatToken.
     */
    public void getOpenid(String wechatCode) {
        mPresenter.wechatToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", wechatCode, "authorization_code");
    }

    /**
     * A null response or an empty JSON object counts as a failed QQ authorization and hides
     * progress. Anything else is cast to JSONObject and passed to doComplete. Errors and cancel
     * also hide progress, so the indicator never stays up after QQ returns.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtils2.show(getApplicationContext(), "qq授权失败");
                hideProgress();
            } else {
                JSONObject jsonResponse = (JSONObject) response;
                if (null != jsonResponse && jsonResponse.length() == 0) {
                    ToastUtils2.show(getApplicationContext(), "qq授权失败");
                    hideProgress();
                } else {
                    ToastUtils2.show(getApplicationContext(), "qq授权成功");
                    doComplete((JSONObject) response);
                }
            }

        }

        /**
         * An empty hook that does nothing; loginListener overrides it to read the token and
         * openid.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            ToastUtils2.show(getApplicationContext(), "qq第三方授权失败");
            hideProgress();

        }

        @Override
        public void onCancel() {
            hideProgress();
        }

    }

}
