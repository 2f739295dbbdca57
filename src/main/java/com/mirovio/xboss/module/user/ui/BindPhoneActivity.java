/*
 * Screen where a user links a phone number to their account, either after a third-party login or
 * as a step before filling in registration info. The caller passes idkey, isForced, tag and
 * username as intent extras, and these decide both the exit route and what happens after a
 * successful bind. The user enters a phone number and taps the countdown view to request a code
 * through the presenter. The presenter answers through registCode(), which stores the returned
 * code and starts the countdown. Submitting compares the typed code with that stored code, then
 * calls the presenter's bindPhone. The result comes back in bindPhone(CommonJson), which either
 * opens the registration-info screen or closes all tracked activities.
 */
package com.mirovio.xboss.module.user.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.JsonSyntaxException;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.common.CommonJson;
import com.mirovio.xboss.entity.user.SmsRegisterData;
import com.mirovio.xboss.module.user.presenter.IBindPhonePresenter;
import com.mirovio.xboss.module.user.presenter.IBindPhonePresenterImpl;
import com.mirovio.xboss.module.user.view.IBindPhoneView;
import com.mirovio.xboss.utils.ActivityManager2;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.RxBus;
import com.mirovio.xboss.widget.TimeCountDownTextView;
import com.mirovio.xboss.widget.XEditText;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 绑定手机号
 */
@ActivityFragmentInject(contentViewId = R.layout.band_phone)
public class BindPhoneActivity extends BaseActivity<IBindPhonePresenter> implements
        IBindPhoneView {

    public static Tencent mTencent;
    public static IWXAPI mWeixinAPI;
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.edt_username)
    XEditText edtUsername;
    @Bind(R.id.edt_username_warn)
    TextView edtUsernameWarn;
    @Bind(R.id.edt_register_code)
    XEditText edtRegisterCode;
    @Bind(R.id.countdown)
    TimeCountDownTextView countdown;
    @Bind(R.id.llyt_register_code)
    RelativeLayout llytRegisterCode;
    @Bind(R.id.txt_register_code_warn)
    TextView txtRegisterCodeWarn;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_unbind)
    TextView btnUnbind;

    /**
     * The code from the last successful registCode response; checkUser requires the typed code to
     * match it exactly. It stays null until a code has been received, so no typed code can match
     * before then.
     */
    private String smsCode;
    /**
     * All four values come from the launching intent. tag "0" sends the user on to registration
     * info, and isForced "1" means leaving without binding logs the user out.
     */
    private String idkey, isForced, tag, account;
    private Context context;

    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {

            // The extras are read only when the intent has extras at all; otherwise all four
            // fields stay null.
            idkey = getIntent().getStringExtra("idkey");
            //是否强制绑定
            isForced = getIntent().getStringExtra("isForced");
            tag = getIntent().getStringExtra("tag");
            account = getIntent().getStringExtra("username");
            KLog.e("initExtralData：" + isForced + "--" + tag);
        }
    }

    @Override
    protected void initView() {
        // Registers the activity so ActivityManager2.finishAll() in checkBind and bindPhone can
        // close it together with the rest of the stack.
        ActivityManager2.addActivity(this);
        context = this;
        txtTitle.setText(R.string.title_bind);
        txtTitle.setVisibility(View.VISIBLE);
        // The skip button is shown only when binding is optional (isForced "0").
        if (isForced.equals("0")) {
            btnUnbind.setVisibility(View.VISIBLE);
        }
        // The presenter is created here, before any click can reach requestRegistCode or
        // checkUser.
        mPresenter = new IBindPhonePresenterImpl(this);
        // When the countdown ends, the view becomes tappable again and offers to resend;
        // registCode disables it while the count is running.
        countdown.setOnCountDownFinishListener(new TimeCountDownTextView.onCountDownFinishListener() {
            @Override
            public void onFinish() {
                // Checks the field for null because the callback can arrive after the bound views
                // have been cleared.
                if (countdown != null) {
                    countdown.setText(R.string.again_send);
                    countdown.setEnabled(true);
                }
            }
        });
        edtUsername.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                KLog.e("afterTextChanged");
                // Both watchers apply the same rule: the submit background is "on" only when both
                // fields are non-empty. Only the look changes; the button stays clickable, and
                // checkUser still validates the input.
                if (!TextUtils.isEmpty(edtUsername.getText().toString()) && !TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnLogin.setBackgroundResource(R.drawable.btn_submit_on);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_submit_un);
                }
            }
        });

        edtRegisterCode.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                KLog.e("afterTextChanged--edtRegisterCode");
                if (!TextUtils.isEmpty(edtUsername.getText().toString()) && !TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnLogin.setBackgroundResource(R.drawable.btn_submit_on);

                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_submit_un);
                }
            }
        });
    }

    @OnClick(R.id.imgbtn_goback)
    void back() {
        // Go-back, skip and the system back key all leave through checkBind.
        checkBind();
    }

    @OnClick(R.id.btn_unbind)
    void noBind() {
        checkBind();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On API 21 and above the activity also finishes with its exit transition. checkBind still
        // runs afterwards to pick the follow-up screen or logout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
        checkBind();
    }

    @OnClick(R.id.countdown)
    void clickCode() {
        // The phone number is validated before any request is sent, so an invalid number only
        // shows a toast.
        checkInput();
    }

    @OnClick(R.id.btn_login)
    void bind() {
        checkUser();
    }

    /**
     * 返回时检查是否进入信息完善页面，否则按是否强制绑定退出
     */
    private void checkBind() {
        // With tag "0", leaving without binding still moves on to the registration-info screen,
        // with the bind state recorded as false.
        if (tag.equals("0")) {
            UserSession.setBindState(BindPhoneActivity.this, false);
            Intent intent = new Intent();
            intent.setClass(BindPhoneActivity.this, XbossRegistInfoActivity.class);
            intent.putExtra("idkey", idkey);
            intent.putExtra("username", account);
            showActivity(BindPhoneActivity.this, intent);
            finish();
        } else {
            // When binding is forced, leaving without it clears the session, marks the user logged
            // out and posts "isFirstInUnlogin" on RxBus, presumably so other screens can react.
            if (isForced.equals("1")) {
                UserSession.clearUserInfo(this);
                UserSession.setLoginState(this, false);
                RxBus.getInstance().post("isFirstInUnlogin", "1");
                finish();
                KLog.e("强制绑定，不绑退出登陆");
            } else {
                // When binding is optional, skipping closes every activity registered with
                // ActivityManager2.
                ActivityManager2.finishAll();
                KLog.e("不强制绑定");
            }
        }
    }

    private void checkUser() {

        // The regex already requires exactly 11 digits, so the length check never rejects a number
        // that matched.
        if (isPhoneNumber(edtUsername.getText().toString()) && edtUsername.getText().length() >= 11) {

            String code = edtRegisterCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast(R.string.input_code_null);
                return;
            }
            // The typed code is checked against the stored code before any bind request is sent.
            // If no code was ever received, smsCode is null and every typed code is rejected.
            if (!code.equals(smsCode)) {
                toast(R.string.input_code_error);
                return;
            }
            // Builds signed base parameters and passes them to the presenter as a JSON string,
            // along with the code, the phone number and idkey.
            JSONObject jsonObject = ParamsBuilder.buildSignedParams(BindPhoneActivity.this, new RequestParams());
            mPresenter.bindPhone(BindPhoneActivity.this, jsonObject.toString(), smsCode, edtUsername.getText().toString(), idkey);
        } else {
            toast(R.string.edt_isphone);
        }
    }

    private void checkInput() {

        if (isPhoneNumber(edtUsername.getText().toString()) && edtUsername.getText().length() >= 11) {
            requestRegistCode();
        } else {
            toast(R.string.edt_isphone);
        }
    }

    void requestRegistCode() {

        JSONObject jsonObject = ParamsBuilder.buildSignedParams(BindPhoneActivity.this, new RequestParams());
        // "bandPhone" is passed to the presenter unchanged as the code type.
        mPresenter.registCode(jsonObject.toString(), edtUsername.getText().toString(), "bandPhone");


    }

    private boolean isPhoneNumber(String s) {

        // Requires 11 digits with a non-zero first digit. For example, "13800000000" matches,
        // while "03800000000" (leading zero) and "1380000000" (10 digits) do not.
        String regExp = "^[1-9]\\d{10}$";
        Pattern p = Pattern.compile(regExp);
        java.util.regex.Matcher m = p.matcher(s);
        return m.matches();
    }

    @Override
    public void registCode(SmsRegisterData smsRegisterData) {

        try {
            // Any state other than "Failure" is treated as success, but a code is stored only when
            // busData is present.
            if (smsRegisterData.getState().equals("Failure")) {
                // 验证码获取失败
                toast(smsRegisterData.getMsg());

            } else {
                if (smsRegisterData != null && smsRegisterData.getBusData() != null) {

                    smsCode = smsRegisterData.getBusData().getCode();
                    KLog.e("短信验证码已获取");
                    // Stores the code, runs the countdown with the value 60000 and disables the
                    // view, so no new request can be made until onFinish re-enables it.
                    countdown.setCountDownTimes(60000L);
                    countdown.start();
                    countdown.setEnabled(false);
                } else {
                    ToastUtils2.show(this, smsRegisterData.getMsg());

                }

            }
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void bindPhone(CommonJson smsRegisterData) {
        // The status must equal "success" exactly; any other status only shows the server message.
        if (smsRegisterData.getStatus().equals("success")) {
            ToastUtils2.show(context, smsRegisterData.getMessage());
            // With tag "0", a successful bind opens the registration-info screen with the same
            // idkey and username. This activity is not finished here, unlike in checkBind.
            if (tag.equals("0")) {
                UserSession.setBindState(BindPhoneActivity.this, false);
                // 已绑定 ，进入信息完善阶段
                Intent intent = new Intent();
                intent.setClass(BindPhoneActivity.this, XbossRegistInfoActivity.class);
                intent.putExtra("idkey", idkey);
                intent.putExtra("username", account);
                showActivity(BindPhoneActivity.this, intent);
            } else {
                // Otherwise finishAll runs 1500 ms after the success toast is shown, closing every
                // registered activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager2.finishAll();
                    }
                }, 1500);
            }

        } else {
            ToastUtils2.show(context, smsRegisterData.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.e("onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.e("onDestroy");
        // Removes the finish listener so a countdown still running cannot call back into this
        // destroyed activity.
        if (countdown != null) {
            countdown.setOnCountDownFinishListener(null);
        }
    }
}
