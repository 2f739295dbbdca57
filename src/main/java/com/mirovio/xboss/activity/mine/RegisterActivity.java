/*
 * Registers a new account from a username (an email or an 11-digit phone number), a password and a
 * register code that the server hands out. handlerCreate wires the views and immediately fetches a
 * register code, which is shown on btnRegisterCode and kept in registerCodeItem; tapping that
 * button fetches a fresh one. A tap on btnLogin runs validateInput, which calls startRegister only
 * once the typed code matches the fetched one. Both requests share the requestParams and
 * responseJson fields, and each overwrites them before sending. A successful reply saves the first
 * returned user as the logged-in session and finishes with RESULT_OK.
 */
package com.mirovio.xboss.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 用户注册
 *
 */
public class RegisterActivity extends BaseActivity {
    private EditText etUsername, etPassword, etRegisterCode;
    private TextView tvUsernameWarn, tvPasswordWarn, tvRegisterCodeWarn;
    private Button btnLogin, btnAgree, btnRegisterCode;

    private UserInfo user;
    /**
     * Last register code received from the server. Its id is both shown on btnRegisterCode and
     * compared against the typed code, and the field stays null until the first code request
     * succeeds.
     */
    private Item registerCodeItem;
    /**
     * One request helper, reused for both the register-code call and the register call.
     */
    private HttpRequest requestHelper;

    private Context context;

    /**
     * Rebuilt by requestRegisterCode and startRegister before each send, so one request type never
     * inherits the other's method or fields.
     */
    private RequestParams requestParams = null;
    /**
     * Holds the built request body that was last passed to requestHelper; it is the outgoing
     * payload, not a reply.
     */
    private JSONObject responseJson = null;

    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_register,
                null, false);
    }

    @Override
    public void handlerCreate() {
        context = this;
        requestHelper = new HttpRequest();
        setTitle(R.string.Register);
        etUsername = (EditText) findViewById(R.id.edt_username);
        etPassword = (EditText) findViewById(R.id.edt_pwd);
        etRegisterCode = (EditText) findViewById(R.id.edt_register_code);
        tvUsernameWarn = (TextView) findViewById(R.id.edt_username_warn);
        tvPasswordWarn = (TextView) findViewById(R.id.edt_pwd_warn);
        tvRegisterCodeWarn = (TextView) findViewById(R.id.txt_register_code_warn);

        btnRegisterCode = (Button) findViewById(R.id.btn_register_code);
        btnRegisterCode.setOnClickListener(this);

        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);

        btnAgree = (Button) findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(this);

        // Fetches a code as soon as the screen opens so registerCodeItem is usually set before the
        // user submits; until a code arrives, validateInput rejects any typed code.
        requestRegisterCode();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                validateInput();
                break;
            case R.id.btn_register_code:
                requestRegisterCode();
                break;
            case R.id.btn_agree:
                // Opens the protocol page under the current server base URL.
                Navigator.openUrl(context, ApiConstants.getServerUrl()
                        + "/mirovio/protocol.jsp");
                break;
        }
    }

    @Override
    protected void customOnClick(View v) {
    }

    /**
     * 发送注册请求
     */
    private void startRegister() {
        // Disables the inputs and shows the progress dialog before sending; timeOut, fail and
        // callBackJson in sendRegisterRequest each re-enable them.
        setInputEnabled(false);
        requestParams = new RequestParams();
        requestParams.setMethod("register");
        sendRegisterRequest();
    }

    private void requestRegisterCode() {
        requestParams = new RequestParams();
        requestParams.setMethod("getRegisterCode");
        sendRegisterCodeRequest();
    }

    /**
     * Toggles the busy state. false shows the Loading_Register progress and locks the login button
     * and the username and password fields; true dismisses the progress and unlocks them. The
     * register-code field is left as it is.
     */
    private void setInputEnabled(boolean enable) {
        if (enable) {
            dismissProgress();
        } else {
            showProgress(R.string.Loading_Register);
        }
        btnLogin.setEnabled(enable);
        etPassword.setEnabled(enable);
        etUsername.setEnabled(enable);
    }

    /**
     * 检测输入
     */
    private void validateInput() {
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            tvUsernameWarn.setVisibility(View.VISIBLE);
            tvUsernameWarn.setText(R.string.edt_username_warn);
            return;
        } else {
            // A username containing @ is checked as an email, anything else as a phone number; for
            // example 12345678901 passes the phone rule, while 1234567890 (ten digits) does not.
            if (etUsername.getText().toString().contains("@")) {
                if (!isValidEmail(etUsername.getText().toString())) {
                    tvUsernameWarn.setVisibility(View.VISIBLE);
                    tvUsernameWarn.setText(R.string.edt_username);
                    return;
                } else {
                    tvUsernameWarn.setVisibility(View.GONE);
                }

            } else {
                if (!isValidPhone(etUsername.getText().toString())) {
                    tvUsernameWarn.setVisibility(View.VISIBLE);
                    tvUsernameWarn.setText(R.string.edt_username);
                    return;
                } else {
                    tvUsernameWarn.setVisibility(View.GONE);
                }
            }
            // Emptiness is tested on the raw text but length on the trimmed text. Three spaces are
            // therefore not empty, yet they trim to length 0 and fail the 6–12 range; a
            // 13-character password also fails.
            if (TextUtils.isEmpty(etPassword.getText())) {
                tvPasswordWarn.setVisibility(View.VISIBLE);
                tvPasswordWarn.setText(R.string.edt_pwd_warn);
                return;
            } else if (etPassword.getText().toString().trim().length() < 6
                    || etPassword.getText().toString().trim().length() > 12) {
                tvPasswordWarn.setVisibility(View.VISIBLE);
                tvPasswordWarn.setText(R.string.edt_pwd_warn);
            } else {
                tvPasswordWarn.setVisibility(View.GONE);
                // The typed code is compared case-insensitively with the id of the last fetched
                // code, so a fetched Ab3D accepts ab3d. An empty field, or no fetched code yet,
                // stops here with the warning shown.
                String token = etRegisterCode.getText().toString().trim();
                if (TextUtils.isEmpty(token)){
                    tvRegisterCodeWarn.setText(R.string.input_code_null);
                    tvRegisterCodeWarn.setVisibility(View.VISIBLE);
                }else if(registerCodeItem == null || TextUtils.isEmpty(registerCodeItem.getId())){
                    tvRegisterCodeWarn.setVisibility(View.VISIBLE);
                } else {
                    if(!token.equalsIgnoreCase(registerCodeItem.getId())){
                        tvRegisterCodeWarn.setText(R.string.input_code_error);
                        tvRegisterCodeWarn.setVisibility(View.VISIBLE);
                    } else {
                        tvRegisterCodeWarn.setVisibility(View.GONE);
                        startRegister();
                    }
                }
            }
        }
    }

    /**
     * 发送注册请求
     */
    private void sendRegisterRequest() {
        // Values are trimmed before sending, matching the trimmed password and code that
        // validateInput checked.
        requestParams.setUserName(etUsername.getText().toString().trim());
        requestParams.setPassword(etPassword.getText().toString().trim());
        requestParams.setRegisterCode(etRegisterCode.getText().toString().trim());
        // This call uses buildUserRequest, while the register-code request uses
        // RequestBuilder.build.
        responseJson = RequestBuilder.buildUserRequest(this, requestParams);
        requestHelper.setParams(responseJson);
        requestHelper.send(1, new JsonCallback() {

            @Override
            public void timeOut(Object obj) {
                ToastUtils2.show(context, R.string.msg_network_error);
                setInputEnabled(true);
            }

            @Override
            public void fail(String msg) {
                tvUsernameWarn.setVisibility(View.VISIBLE);
                tvUsernameWarn.setText(msg);
                setInputEnabled(true);
            }

            @Override
            public void callBackJson(String str) {
                try {
                    // Re-enables the form first, so it is usable again even when parsing below
                    // throws or the reply has no item list.
                    setInputEnabled(true);
                    LoginGsonResult gsonResult = new Gson().fromJson(
                            str, LoginGsonResult.class);
                    // A reply missing any level of page, datas or items is dropped without showing
                    // a message.
                    if (gsonResult == null || gsonResult.getPage() == null
                            || gsonResult.getPage().getDatas() == null
                            || gsonResult.getPage().getDatas().getItems() == null) {
                        return;
                    }
                    // State 2 is handled as a register-code error. The warning is shown and a new
                    // code is fetched, which replaces registerCodeItem, so the user must type the
                    // new code.
                    if(gsonResult.getState() == 2){
                        tvUsernameWarn.setVisibility(View.VISIBLE);
                        tvUsernameWarn.setText(R.string.register_code_error);
                        requestRegisterCode();
                    }else {
                        List<UserInfo> users = gsonResult.getPage().getDatas().getItems();
                        if (users != null && users.size() > 0) {
                            // Only the first returned user is used; it is saved as the login with
                            // the flag true, and the caller receives RESULT_OK.
                            user = users.get(0);
                            UserSession.saveLoginInfo(RegisterActivity.this.context, user, true);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            tvUsernameWarn.setVisibility(View.VISIBLE);
                            // An empty user list shows the server's message under the username.
                            tvUsernameWarn.setText(gsonResult.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any parse or UI exception in this callback ends in the generic network-error
                    // toast.
                    e.printStackTrace();
                    ToastUtils2.show(context, R.string.msg_network_error);
                }
            }
        });
    }

    private void sendRegisterCodeRequest() {
        // Sends whatever requestParams holds, which requestRegisterCode has just set to
        // getRegisterCode.
        responseJson = RequestBuilder.build(this, requestParams);
        requestHelper.setParams(responseJson);
        requestHelper.send(1, new JsonCallback() {

            @Override
            public void timeOut(Object obj) {
                // A timeout only shows a toast; any earlier code stays on the button and in
                // registerCodeItem.
                ToastUtils2.show(context, R.string.msg_network_error);
            }

            @Override
            public void fail(String msg) {
                tvRegisterCodeWarn.setVisibility(View.VISIBLE);
                tvRegisterCodeWarn.setText(msg);
            }

            @Override
            public void callBackJson(String str) {
                try {
                    GsonResult result = new Gson().fromJson(
                            str, GsonResult.class);
                    if (result == null || result.getPage() == null
                            || result.getPage().getDatas() == null
                            || result.getPage().getDatas().getItems() == null) {
                        return;
                    }
                    List<Item> data = result.getPage().getDatas().getItems();
                    if (data != null && data.size() > 0) {
                        // Only the first item is kept. Its id becomes the bold button label, and
                        // it is the value validateInput expects in the code field.
                        registerCodeItem = data.get(0);
                        btnRegisterCode.setText(registerCodeItem.getId());
                        btnRegisterCode.getPaint().setFakeBoldText(true);
                    } else {
                        tvRegisterCodeWarn.setVisibility(View.VISIBLE);
                        tvRegisterCodeWarn.setText(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.show(context, R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * 验证手机格式
     */
    private boolean isValidPhone(String number) {
        // Exactly 11 digits, the first of which is not 0.
        return Pattern.compile("^[1-9]\\d{10}$").matcher(number).matches();
    }

    /**
     * 验证邮箱
     */
    public static boolean isValidEmail(String email) {
        return Pattern
                .compile(
                        "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
                .matcher(email).matches();
    }
}
