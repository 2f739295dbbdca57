/*
 * Screen where a user coming from a third-party sign-in enters an existing account name and
 * password to link it. initExtralData reads accessToken, openid, authConsumerKey and loginType
 * from the launching intent. bindLogin(View click) checks the input and passes everything to the
 * presenter, which answers through bindLogin(ThirdLoginResult). That callback either saves the
 * session and opens BindSchoolInfoActivity, or saves the session and returns RESULT_OK to the
 * caller, or shows a toast. userName and password are shared fields, so the callback saves the
 * values that were typed when the button was pressed.
 */
package com.mirovio.xboss.module.user.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.login.ThirdLoginData;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.user.presenter.IBindAcountPresenter;
import com.mirovio.xboss.module.user.presenter.IBindAcountPresenterImpl;
import com.mirovio.xboss.module.user.view.IBindAcountView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;

@ActivityFragmentInject(
    contentViewId = R.layout.activity_bind_login,
    toolbarTitle = R.string.login,
    leftBtnVisible = true,
    rightBtnVisible = false,
    rightBtnText = R.string.register)
public class BindAcountActivity extends BaseActivity<IBindAcountPresenter>
    implements IBindAcountView {
  //返回按钮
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

  @Bind(R.id.edt_username)
  EditText edtUsername;
  @Bind(R.id.edt_pwd)
  EditText edtPwd;
  @Bind(R.id.warn)
  TextView warn;
  @Bind(R.id.btn_login)
  Button btnLogin;
  /**
   * Stay null until initExtralData finds extras; they go unchanged to the presenter and to the
   * next screen.
   */
  private String accessToken;
  private String openid;
  private String authConsumerKey;
  private String loginType;

  /**
   * Hold the trimmed input from the last login tap and are reused by the result callback when
   * saving credentials.
   */
  private String userName = "";
  private String password = "";

  /**
   * Creates the presenter before any click can reach bindLogin. A value of -1 for a title, image
   * or text resource means none was given, so the layout default is kept.
   */
  @Override protected void initView() {
    mPresenter = new IBindAcountPresenterImpl(this);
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
   * With no extras all four sign-in values stay null and are still forwarded as null.
   */
  @Override protected void initExtralData() {
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      accessToken = this.getIntent().getExtras().getString("accessToken");
      openid = this.getIntent().getExtras().getString("openid");
      authConsumerKey = this.getIntent().getExtras().getString("authConsumerKey");
      loginType = this.getIntent().getExtras().getString("loginType");
    }
  }

  @OnClick(R.id.btn_login) void bindLogin() {
    // Without a network connection the tap ends here, with no field validation or request.
    if (!NetworkState.isNetworkAvailable(this, true)) {
      return;
    }
    userName = edtUsername.getText().toString().trim();
    password = edtPwd.getText().toString().trim();
    // The username is checked first, so when both fields are empty only the username warning is
    // shown.
    if (TextUtils.isEmpty(userName)) {
      warn.setVisibility(View.VISIBLE);
      warn.setText(R.string.edt_username_warn);
      return;
    }

    if (TextUtils.isEmpty(password)) {
      warn.setVisibility(View.VISIBLE);
      warn.setText(R.string.edt_pwd);
      return;
    }
    // The presenter's result comes back through bindLogin(ThirdLoginResult), which calls
    // hideProgress.
    mPresenter.bindLogin(this, userName, password, accessToken, openid, authConsumerKey, loginType);
  }

  @OnClick(R.id.imgbtn_goback) void goBack() {
    this.finish();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // On API 21 and above finishAfterTransition is called, and finish follows on every version.
    if (Build.VERSION.SDK_INT >= 21) {
      finishAfterTransition();
    }
    finish();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs the generated ViewBinder, filling the @Bind fields and attaching the two click
    // handlers.
    ButterKnife.bind(this);
  }

  /**
   * A null result only shows a failure toast.
   */
  @Override public void bindLogin(ThirdLoginResult thirdLoginResult) {
    try {
      hideProgress();
      if (thirdLoginResult == null) {
        ToastUtils2.showToast(this, "绑定用户失败！");
        return;
      }
      // Serialising getData back to JSON and parsing it again turns whatever object it returns
      // into a ThirdLoginData.
      if (thirdLoginResult.getStatus().equals("success")) {
        ThirdLoginData thirdLoginData = new Gson().fromJson(
            new Gson().toJson(thirdLoginResult.getData()), ThirdLoginData.class);
        // Flag "0" saves the login and credentials, then opens BindSchoolInfoActivity with
        // bindType "old", the session's user id and the typed credentials. This screen stays open
        // underneath.
        if (thirdLoginData.getThirdBindFlag().equals("0")) {
          //登录成功保存资料+credentials
          UserInfo loginInfo = thirdLoginData.getLoginInfo();
          UserSession.saveLoginInfo(this, loginInfo, true);
          UserSession.saveLoginCredentials(this, userName, password);
          Intent intent = new Intent(this, BindSchoolInfoActivity.class);
          intent.putExtra("accessToken", accessToken);
          intent.putExtra("openid", openid);
          intent.putExtra("authConsumerKey", authConsumerKey);
          intent.putExtra("loginType", loginType);
          intent.putExtra("bindType", "old");
          intent.putExtra("idkey", UserSession.getUserId(BindAcountActivity.this));
          intent.putExtra("username", userName);
          intent.putExtra("password", password);
          startActivity(intent);
        } else {
          // For any other flag, loginType "1" records wechat and "2" records qq, and other values
          // leave the platform as it was. logout runs before the new login info and credentials
          // are saved.
          UserInfo loginInfo = thirdLoginData.getLoginInfo();
          if (loginType.equals("1")) {
            UserSession.setPlatform(this, "wechat");
          } else if (loginType.equals("2")) {
            UserSession.setPlatform(this, "qq");
          }
          UserSession.logout(this);
          UserSession.saveLoginInfo(this, loginInfo, true);
          UserSession.saveLoginCredentials(this, userName, password);
          // RESULT_OK tells the launching screen the link succeeded before this screen closes.
          setResult(RESULT_OK);
          finish();
        }
      } else {
        // Only status "error" is split by error code; any other non-success status gets the
        // generic failure toast.
        if (thirdLoginResult.getStatus().equals("error")) {
          // Codes 0001 and 0002 only show a toast, and unlisted codes show nothing.
          if (thirdLoginResult.getErrorCode().equals("0001")) {
            ToastUtils2.showToast(this, "传入的参数格式不对传入的参数格式不对");
          } else if (thirdLoginResult.getErrorCode().equals("0002")) {
            ToastUtils2.showToast(this, "用户名或密码不对");
          } else if (thirdLoginResult.getErrorCode().equals("0003")) {
            // Code 0003 repeats the flag-"0" success path but opens the next screen through
            // showActivity; any other flag does nothing.
            ThirdLoginData thirdLoginData =
                new Gson().fromJson(new Gson().toJson(thirdLoginResult.getData()),
                    ThirdLoginData.class);
            if (thirdLoginData.getThirdBindFlag().equals("0")) {
              //登录成功保存资料+credentials
              UserInfo loginInfo = thirdLoginData.getLoginInfo();
              UserSession.saveLoginInfo(this, loginInfo, true);
              UserSession.saveLoginCredentials(this, userName, password);
              Intent intent = new Intent(this, BindSchoolInfoActivity.class);
              intent.putExtra("accessToken", accessToken);
              intent.putExtra("openid", openid);
              intent.putExtra("authConsumerKey", authConsumerKey);
              intent.putExtra("loginType", loginType);
              intent.putExtra("bindType", "old");
              intent.putExtra("idkey", UserSession.getUserId(BindAcountActivity.this));
              intent.putExtra("username", userName);
              intent.putExtra("password", password);
              showActivity(this, intent);
            }
          }
        } else {
          ToastUtils2.showToast(this, "绑定用户失败！");
        }
      }
    } catch (Exception e) {
      // Any exception in the handling, such as a null status or flag, only hides the progress
      // indicator and shows no message.
      hideProgress();
    }
  }
}
