/*
 * Runs the first registration step, where the user enters a phone number, a password and an SMS
 * code. Tapping the countdown view validates the number and asks the presenter for a code; the
 * presenter answers through registCode, which stores the expected code in smsCode and starts a
 * 60-second countdown. Text listeners on the three inputs switch the next-step button between its
 * enabled and disabled look. go2NextStep checks the inputs in a fixed order and, if all pass,
 * hands them to XbossRegistInfoActivity. clickEnable keeps the tip text's two tap areas to one
 * action until onResume re-arms them.
 */
package com.mirovio.xboss.module.user.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.mirovio.xboss.module.user.presenter.ISmsRegistPresenter;
import com.mirovio.xboss.module.user.presenter.ISmsRegistPresenterImpl;
import com.mirovio.xboss.module.user.view.ISmsRegisteView;
import com.mirovio.xboss.utils.ActivityManager2;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.TimeCountDownTextView;
import com.mirovio.xboss.widget.XEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_register_step1,
        toolbarTitle = R.string.register,
        leftBtnVisible = true,
        rightBtnVisible = false,
        rightBtnText = R.string.login
)
public class XbossRegistActivity extends BaseActivity<ISmsRegistPresenter> implements ISmsRegisteView {
    /**
     * Filled by the generated view binder before initView runs, and set back to null by its
     * unbind.
     */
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
    @Bind(R.id.tv_register_tip)
    TextView tvRegisterTip;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;
    @Bind(R.id.root_view)
    RelativeLayout rootView;
    @Bind(R.id.sv_root)
    ScrollView svRoot;
    @Bind(R.id.edt_register_code)
    XEditText edtRegisterCode;
    @Bind(R.id.llyt_register_code)
    LinearLayout llytRegisterCode;
    @Bind(R.id.txt_register_code_warn)
    TextView txtRegisterCodeWarn;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_boss_tip)
    TextView tvBossTip;
    @Bind(R.id.countdown)
    TimeCountDownTextView countdown;
    private Context context;
    /**
     * 软键盘管理类
     */
    private InputMethodManager manager;
    /**
     * Holds the code from the last successful registCode reply and is null before that.
     * go2NextStep compares the typed code against it, so without a reply any typed code fails with
     * input_code_error.
     */
    private String smsCode;
    /**
     * A one-shot gate for the tip text's links: the first link that fires sets it false, and only
     * onResume sets it true again.
     */
    private boolean clickEnable = true;

    @Override
    protected void initView() {
        ActivityManager2.addActivity(this);
        context = this;
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the keyboard hidden when the screen opens, so no input takes the keyboard up
        // front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The presenter receives this activity as its view; its SMS-code replies come back through
        // registCode.
        mPresenter = new ISmsRegistPresenterImpl(this);
        // The title and button values from the base class use -1 to mean "not set", in which case
        // the layout's own text or image stays.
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
        // Restyles 12 characters starting at the first "020" in the tip text; the text must
        // contain that substring with 12 characters from it on, otherwise setSpan gets a -1 start
        // or an out-of-range end.
        SpannableStringBuilder style = new SpannableStringBuilder(tvRegisterTip.getText().toString());
        style.setSpan(new TextAppearanceSpan(this, R.style.styledial), tvRegisterTip.getText().toString().indexOf("020"), tvRegisterTip.getText().toString().indexOf("020") + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterTip.setText(style);
        tvRegisterTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Layout layout = ((TextView) v).getLayout();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (layout != null) {
                    // Maps the touch point to a character: the line comes from y, then the offset
                    // along that line comes from x.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // Offsets 8 to 18 open the protocol page, and any offset above 45 dials the
                    // number. Both checks test clickEnable, so at most one fires. Because this
                    // runs for every touch event, the down event triggers it and the following
                    // move and up events are ignored.
                    if (clickEnable && off > 7 && off < 19) {
                        clickEnable = false;
                        Navigator.openUrl(XbossRegistActivity.this, AppConfig.getApiBaseUrl() + "/mirovio/protocol.jsp");
                    }
                    if (clickEnable && off > 45) {
                        clickEnable = false;
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "02012345678"));
                        // NEW_TASK lets the dialer start in its own task.
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                    }
                }
                // Every touch is consumed, including those outside the link ranges or before
                // layout exists, so the TextView never handles touches itself.
                return true;
            }
        });

        // When the countdown ends, the view is turned back into an enabled resend button. The null
        // check covers a finish arriving after unbind.
        countdown.setOnCountDownFinishListener(new TimeCountDownTextView.onCountDownFinishListener() {
            @Override
            public void onFinish() {
                if (countdown != null) {
                    countdown.setText(R.string.again_send);
                    countdown.setEnabled(true);
                }
            }
        });

        // All three input listeners share one rule: the enabled background appears only when
        // phone, password and code are all non-empty. This changes the look only; taps still reach
        // go2NextStep, which validates on its own.
        edtUsername.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                KLog.e("afterTextChanged");
                if (TextUtils.isEmpty(edtUsername.getText().toString()) || TextUtils.isEmpty(edtPwd.getText()) || TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_un);
                } else {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_on);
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
                if (TextUtils.isEmpty(edtUsername.getText().toString()) || TextUtils.isEmpty(edtPwd.getText()) || TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_un);
                } else {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_on);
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
                if (TextUtils.isEmpty(edtUsername.getText().toString()) || TextUtils.isEmpty(edtPwd.getText()) || TextUtils.isEmpty(edtRegisterCode.getText().toString())) {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_un);
                } else {
                    btnNextStep.setBackgroundResource(R.drawable.btn_submit_on);
                }
            }
        });
    }

    @OnClick(R.id.countdown)
    void clickCode() {
        hideKeyboard(countdown);
        checkInput();
    }

    private void checkInput() {
        // For example "13800000000" passes, while "03800000000" fails the regex because the first
        // digit must be 1 to 9.
        if (!isPhoneNumber(edtUsername.getText().toString()) || edtUsername.getText().length() != 11) {
            toast(R.string.edt_isphone);
        } else {
            requestRegistCode();
        }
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
     * The signed parameter string is built from an empty RequestParams, and "register" is passed
     * as the code's purpose along with the raw phone text.
     */
    void requestRegistCode() {
        String sign = ParamsBuilder.buildSignedParams(this, new RequestParams()).toString();
        mPresenter.registCode(sign, edtUsername.getText().toString(), "register");
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, malformed phone, empty
     * password, trimmed password length outside 6 to 12, empty code, code different from smsCode.
     * For example "  abc12 " passes the empty check but trims to 5 characters and gets
     * edt_pwd_warn.
     */
    private void go2NextStep() {
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            toast(R.string.edt_phone);
        } else if (!isPhoneNumber(edtUsername.getText().toString()) || edtUsername.getText().length() != 11) {
            toast(R.string.edt_isphone);
        } else {
            edtUsernameWarn.setVisibility(View.GONE);
            if (TextUtils.isEmpty(edtPwd.getText())) {
                toast(R.string.edt_pwd_warn);
            } else if (edtPwd.getText().toString().trim().length() < 6 || edtPwd.getText().toString().trim().length() > 12) {
                toast(R.string.edt_pwd_warn);
            } else {
                edtPwdWarn.setVisibility(View.GONE);
                String code = edtRegisterCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast(R.string.input_code_null);
                } else if (!code.equals(smsCode)) {
                    toast(R.string.input_code_error);
                } else {
                    // The values passed on are trimmed, and idkey is always empty. finish removes
                    // this step, so Back from the next screen does not return here.
                    Intent intent = new Intent();
                    intent.setClass(this, XbossRegistInfoActivity.class);
                    intent.putExtra("username", edtUsername.getText().toString().trim());
                    intent.putExtra("password", edtPwd.getText().toString().trim());
                    intent.putExtra("code", edtRegisterCode.getText().toString().trim());
                    intent.putExtra("idkey", "");
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void initExtralData() {

    }

    /**
     * Accepts exactly 11 digits whose first digit is 1 to 9; the pattern is compiled again on
     * every call.
     */
    private boolean isPhoneNumber(String number) {
        Pattern pattern = Pattern.compile("^[1-9]\\d{10}$");
        Matcher m = pattern.matcher(number);
        return m.matches();
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the tip links, so after returning from the protocol page or the dialer another
        // tap works.
        clickEnable = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the finish listener so a countdown that is still running cannot call back into
        // a destroyed activity.
        if (countdown != null) {
            countdown.setOnCountDownFinishListener(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.e("onPause");
    }

    @Override
    public void registCode(SmsRegisterData smsRegisterData) {
        // A null reply is ignored. A "Failure" state shows the server message. Otherwise busData
        // must be present: its code is stored, a 60000 ms countdown starts, and the view is
        // disabled so no new request can be made until onFinish enables it again.
        if (smsRegisterData != null) {
            try {
                if (smsRegisterData.getState().equals("Failure")) {
                    toast(smsRegisterData.getMsg());
                } else {
                    if (smsRegisterData.getBusData() != null) {
                        smsCode = smsRegisterData.getBusData().getCode();
                        // The log line never contains the real code.
                        KLog.e("短信验证码是：******");
                        countdown.setCountDownTimes(60000L);
                        countdown.start();
                        countdown.setEnabled(false);
                    } else {
                        toast(smsRegisterData.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The hide call runs unless the window's soft input mode equals STATE_HIDDEN. The
     * ALWAYS_HIDDEN set in initView is a different value, so the keyboard is normally hidden here,
     * as long as some view has focus.
     */
    private void hideKeyboard(View view) {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
