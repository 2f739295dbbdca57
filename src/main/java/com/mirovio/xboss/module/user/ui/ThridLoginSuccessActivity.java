/*
 * Shows the screen that follows a third-party login and lets the user choose between two binding
 * paths. initExtralData copies four strings from the launching intent's extras into fields. Each
 * bind button forwards those strings, plus a bindType of "new" or "old", to
 * ThirdBindRegistActivity or BindAcountActivity, then finishes this screen. initView sets up the
 * title bar from flags held by BaseActivity and styles part of the tip text. The back button and
 * the system back key both finish the screen with RESULT_CANCELED.
 */
package com.mirovio.xboss.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;

/**
 * 第三方登陆成功
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_thrid_login_success, leftBtnVisible = true, rightBtnVisible = false, toolbarTitle = R.string.login)
public class ThridLoginSuccessActivity extends BaseActivity {
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;

    private String userName = "";
    private String password = "";

    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_bind_tip)
    TextView tvBindTip;
    @Bind(R.id.btn_bind_new)
    Button btnBindNew;
    @Bind(R.id.btn_bind_old)
    Button btnBindOld;

    /**
     * Filled only by initExtralData. Each stays null if the intent had no extras or lacked that
     * key, and a null is then forwarded as is.
     */
    private String accessToken;
    private String openid;
    private String authConsumerKey;
    private String loginType;

    /**
     * 初始化标题栏，并高亮绑定提示中的部分文字
     */
    @Override
    protected void initView() {
        // A value of -1 means no resource was configured, so the layout's own text or image is
        // kept.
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
        // GONE also removes the hidden button from the layout, not just from view.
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
        SpannableStringBuilder spannableStringBuilder;

        spannableStringBuilder = new SpannableStringBuilder(tvBindTip.getText().toString());
        // Styles characters 17 to 23 (the end index 24 is exclusive) with R.style.styleboss. The
        // tip text must be at least 24 characters long or setSpan throws. EXCLUSIVE_EXCLUSIVE
        // keeps the span from growing when text is inserted at either edge.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(ThridLoginSuccessActivity.this, R.style.styleboss)
                , 17, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBindTip.setText(spannableStringBuilder);

    }

    /**
     * 用来初始化一些额外的数据
     */
    @Override
    protected void initExtralData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accessToken = bundle.getString("accessToken");
            openid = bundle.getString("openid");
            authConsumerKey = bundle.getString("authConsumerKey");
            loginType = bundle.getString("loginType");
        }
    }


    @OnClick(R.id.btn_bind_new)
    void bindNewAccount() {
        // Finishing after the start removes this screen, so pressing back on the next screen does
        // not return here.
        Intent intent = new Intent(ThridLoginSuccessActivity.this, ThirdBindRegistActivity.class);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openid", openid);
        intent.putExtra("authConsumerKey", authConsumerKey);
        intent.putExtra("loginType", loginType);
        intent.putExtra("bindType", "new");
        showActivity(this, intent);
        finish();
    }

    @OnClick(R.id.btn_bind_old)
    void bindOldAccount() {
        // Same forwarding as bindNewAccount, but it targets BindAcountActivity with bindType
        // "old".
        Intent intent = new Intent(ThridLoginSuccessActivity.this, BindAcountActivity.class);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openid", openid);
        intent.putExtra("authConsumerKey", authConsumerKey);
        intent.putExtra("loginType", loginType);
        intent.putExtra("bindType", "old");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accessToken = bundle.getString("accessToken");
            openid = bundle.getString("openid");
            authConsumerKey = bundle.getString("authConsumerKey");
            loginType = bundle.getString("loginType");
        }

        showActivity(this, intent);
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        // Reports cancellation to any caller waiting for a result, then closes the screen.
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAfterTransition exists only from API 21, which is why the version check is needed.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates the @Bind fields and click handlers through
        // ThridLoginSuccessActivity$$ViewBinder. The view fields are null before this call.
        ButterKnife.bind(ThridLoginSuccessActivity.this);
    }
}
