/*
 * Runs the first registration step for a user who arrives with third-party login credentials: a
 * phone number, a password and an SMS code. initExtralData keeps the credentials from the
 * launching intent. initView sets up the toolbar, the tappable tip text and the text watchers. The
 * countdown button asks the presenter for a code, which registCode stores in smsCode. go2NextStep
 * compares the typed code with smsCode, then forwards the phone number, password and credentials
 * to ThirdRegistSchoolInfoActivity and closes this screen, so a code must be requested before the
 * step can pass.
 */
package com.mirovio.xboss.module.user.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.user.SmsRegisterData;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.user.presenter.ISmsRegistPresenter;
import com.mirovio.xboss.module.user.presenter.ISmsRegistPresenterImpl;
import com.mirovio.xboss.module.user.view.ISmsRegisteView;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.TimeCountDownTextView;
import com.mirovio.xboss.widget.XEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_register_step1,
        toolbarTitle = R.string.register,
        leftBtnVisible = true,
        rightBtnText = R.string.login,
        rightBtnVisible = false
)
public class ThirdBindRegistActivity extends BaseActivity<ISmsRegistPresenter> implements ISmsRegisteView {
    private Context context;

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
    @Bind(R.id.regist_tip)
    TextView registTip;
    @Bind(R.id.edt_username)
    XEditText edtUsername;
    @Bind(R.id.edt_username_warn)
    TextView edtUsernameWarn;
    @Bind(R.id.edt_pwd)
    XEditText edtPwd;
    @Bind(R.id.edt_pwd_warn)
    TextView edtPwdWarn;
    @Bind(R.id.edt_register_code)
    XEditText edtRegisterCode;
    @Bind(R.id.countdown)
    TimeCountDownTextView countdown;

    @Bind(R.id.llyt_register_code)
    LinearLayout llytRegisterCode;
    @Bind(R.id.txt_register_code_warn)
    TextView txtRegisterCodeWarn;
    @Bind(R.id.tv_register_tip)
    TextView tvRegisterTip;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_boss_tip)
    TextView tvBossTip;
    @Bind(R.id.root_view)
    RelativeLayout rootView;
    @Bind(R.id.sv_root)
    ScrollView svRoot;
    /**
     * Set in initView; hideKeyboard relies on it being non-null.
     */
    private InputMethodManager manager;

    private String userName = "";
    private String password = "";

    /**
     * Holds the code from the server reply in registCode. It stays null until a request succeeds,
     * so until then go2NextStep rejects any typed code, because equals(null) is false.
     */
    private String smsCode;
    /**
     * These credentials are copied from the launching intent by initExtralData and passed
     * unchanged to the next screen. They are null when the intent carries no extras.
     */
    private String accessToken;
    private String openid;
    private String authConsumerKey;
    private String loginType;
    private String bindType;

    /**
     * Must run after view binding, because it uses the bound fields. It also creates the
     * presenter, which requestRegistCode depends on.
     */
    @Override
    protected void initView() {
        context = this;
        manager = ((InputMethodManager) getSystemService("input_method"));
        getWindow().setSoftInputMode(3);
        mPresenter = new ISmsRegistPresenterImpl(this);

        // -1 marks an unset resource in the inherited toolbar settings, so each setter is skipped
        // unless a real id was supplied.
        if (mToolbarTitle != -1)
            txtTitle.setText(mToolbarTitle);
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1)
                imgbtnGoback.setImageResource(leftBtnImage);
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1)
                btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != -1)
                btnTitleRight.setBackgroundResource(rightBtnImage);
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
        // Styles the 12 characters that start at the first "020" in the tip text; the tip string
        // must contain that substring for the span bounds to be valid.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvRegisterTip.getText()
                .toString());
        builder.setSpan(
                new TextAppearanceSpan(this, R.style.styledial),
                tvRegisterTip.getText().toString()
                        .indexOf("020"),
                tvRegisterTip.getText().toString()
                        .indexOf("020") + 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterTip.setText(builder);
        // Tap regions are found by character offset, not by separate clickable spans: the touch
        // point is mapped to a line, then to the character offset nearest x.
        tvRegisterTip.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView txtView = (TextView) v;
                int offeset;
                Layout layout = txtView.getLayout();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int o = layout.getOffsetForHorizontal(line, x);
                    offeset = o;
                    // Offsets 8 to 18 open the protocol page. For example, a touch at offset 10
                    // opens it, while offset 7 or 19 does nothing. clickEnable is cleared first,
                    // so later events of the same gesture cannot open it again until onResume
                    // resets the flag.
                    if (clickEnable) {
                        if (offeset > 7 && offeset < 19) {
                            clickEnable = false;
                            Navigator.openUrl(ThirdBindRegistActivity.this, AppConfig.getApiBaseUrl() + "/mirovio/protocol.jsp");
                        }
                    }
                    if (clickEnable) {
                        // Any offset above 45, such as 50, opens the dialer with the number in the
                        // intent. Offsets 19 to 45 fall in neither region.
                        if (offeset > 45) {
                            clickEnable = false;
                            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02000000000"));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }
                }
                // Returning true consumes every touch event on the tip, including touches outside
                // both regions.
                return true;
            }
        });
        // When the countdown ends, the view gets its resend label and is enabled again so another
        // code can be requested; the null check guards against the field being cleared.
        countdown.setOnCountDownFinishListener(new TimeCountDownTextView.onCountDownFinishListener() {
            @Override
            public void onFinish() {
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

            @TargetApi(16)
            @Override
            public void afterTextChanged(Editable s) {
                KLog.e("afterTextChanged");
                // The submit background turns on only while all three fields are non-empty. The
                // same check runs in all three watchers. It changes the look only; go2NextStep
                // validates again on click.
                if (!TextUtils.isEmpty(edtUsername.getText().toString()) && !TextUtils.isEmpty(edtPwd.getText()) && !TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_on);
                } else {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_un);
                }
            }
        });
        edtPwd.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edtUsername.getText().toString()) && !TextUtils.isEmpty(edtPwd.getText()) && !TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_on);
                } else {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_un);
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
            public void afterTextChanged(Editable s) {
                KLog.e("afterTextChanged--edtRegisterCode");
                if (!TextUtils.isEmpty(edtUsername.getText().toString()) && !TextUtils.isEmpty(edtPwd.getText()) && !TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_on);
                } else {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_un);
                }
            }
        });
    }

    /**
     * Hides the keyboard, then requests a code only if the phone number passes checkInput.
     */
    @OnClick(R.id.countdown)
    void clickCode() {
        hideKeyboard(countdown);
        checkInput();
    }

    @OnClick(R.id.tv_boss_tip)
    void clickBossTip() {
        Navigator.openIntroduce(this);
    }

    @OnClick(R.id.btn_login)
    void clickLoginBtn() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_next_step)
    void clickNextStepBtn() {
        go2NextStep();
    }


    /**
     * 注册验证码
     */
    void requestRegistCode() {
        // Signs an empty RequestParams; the phone number and the "register" type are passed as
        // separate arguments.
        String jsonParams = ParamsBuilder.buildSignedParams(this, new RequestParams()).toString();
        mPresenter.registCode(jsonParams, edtUsername.getText().toString(), "register");
    }

    /**
     * 验证手机号码，发送验证码
     */
    private void checkInput() {
        String phoneNumber = edtUsername.getText().toString();
        // The regex already requires exactly 11 digits, so the length test never rejects a number
        // by itself. For example, "12345678901" passes, while "01234567890" shows the toast.
        if (isPhoneNumber(phoneNumber) && edtUsername.getText().length() >= 11) {
            requestRegistCode();
        } else {
            toast(R.string.edt_phone);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone empty, phone
     * format, password empty, trimmed password length from 6 to 12, code empty, code different
     * from smsCode. For example, "  abc123  " trims to 6 characters and passes.
     */
    private void go2NextStep() {
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            toast(R.string.edt_username_warn);
        } else {
            if (!isPhoneNumber(edtUsername.getText().toString())) {
                toast(R.string.edt_username);
            } else {
                edtUsernameWarn.setVisibility(View.GONE);
                if (TextUtils.isEmpty(edtPwd.getText())) {
                    toast(R.string.edt_pwd_warn);
                } else {
                    if (edtPwd.getText().toString().trim().length() >= 6 && edtPwd.getText().toString().trim().length() <= 12) {
                        edtPwdWarn.setVisibility(View.GONE);
                        // The trimmed input must equal the stored code exactly.
                        String code = edtRegisterCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            toast(R.string.input_code_null);
                        } else if (!code.equals(smsCode)) {
                            toast(R.string.input_code_error);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, ThirdRegistSchoolInfoActivity.class);
                            intent.putExtra("username", edtUsername.getText().toString().trim());
                            intent.putExtra("password", edtPwd.getText().toString().trim());
                            intent.putExtra("code", edtRegisterCode.getText().toString().trim());
                            intent.putExtra("idkey", "");
                            intent.putExtra("accessToken", accessToken);
                            intent.putExtra("openid", openid);
                            intent.putExtra("authConsumerKey", authConsumerKey);
                            intent.putExtra("loginType", loginType);
                            // The extra is always the literal "old"; the bindType field read from
                            // the intent is not used here.
                            intent.putExtra("bindType", "old");
                            startActivity(intent);
                            // finish removes this step, so pressing back on the next screen does
                            // not return here.
                            finish();
                        }
                    } else {
                        toast(R.string.edt_pwd_warn);
                    }
                }
            }
        }
    }

    @Override
    protected void initExtralData() {
        // Without extras, the credential fields stay null; getString also gives null for any
        // absent key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accessToken = bundle.getString("accessToken");
            openid = bundle.getString("openid");
            authConsumerKey = bundle.getString("authConsumerKey");
            loginType = bundle.getString("loginType");
            bindType = bundle.getString("bindType");
        }

    }

    @OnClick(R.id.btn_login)
    void bindLogin() {
        if (NetworkState.isNetworkAvailable(this, true)) {
        }
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
        finish();
    }

    /**
     * Shared guard for the tip's tap regions. It is cleared when the protocol page or the dialer
     * opens, and reset in onResume so the regions work again after the user returns.
     */
    private boolean clickEnable = true;

    @Override
    protected void onResume() {
        super.onResume();
        clickEnable = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the finish listener so a countdown that is still running cannot call back into
        // the destroyed activity.
        if (countdown != null) {
            countdown.setOnCountDownFinishListener(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.e("onPause");
    }

    /**
     * 验证是否为手机电话号码
     *
     * @param phoneNumber 输入框内容
     * @return 是否为手机号码
     */
    private boolean isPhoneNumber(String phoneNumber) {
        // Accepts exactly 11 digits whose first digit is not zero. The whole string must match, so
        // spaces or a leading plus sign fail.
        Pattern p = Pattern.compile("^[1-9]\\d{10}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    @Override
    public void registCode(SmsRegisterData smsRegisterData) {
        if (smsRegisterData != null) {
            try {
                // A "Failure" state shows the server message. Otherwise, a non-null busData
                // carries the code, which is stored before the 60,000 ms countdown starts; the
                // view stays disabled until onFinish enables it again.
                if (smsRegisterData.getState().equals("Failure")) {
                    toast(smsRegisterData.getMsg());
                } else if (smsRegisterData.getBusData() != null) {
                    smsCode = smsRegisterData.getBusData().getCode();
                    KLog.e("短信验证码已获取");
                    countdown.setCountDownTimes(60 * 1000);
                    countdown.start();
                    countdown.setEnabled(false);
                } else {
                    toast(smsRegisterData.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                KLog.e(e);
            }
        }
    }

    private void hideKeyboard(View v) {
        // Returns early for one soft-input mode value or when no view has focus; otherwise hides
        // the keyboard using the given view's window token.
        if ((this.getWindow().getAttributes().softInputMode == 2) || (getCurrentFocus() == null))
            return;
        this.manager.hideSoftInputFromWindow(v.getWindowToken(), 2);
    }
}
