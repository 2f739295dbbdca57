/*
 * Signs a user in: the login button validates the trimmed username and password, locks the form
 * behind a progress dialog and starts a StartupLoader with the shared HttpRequest and this
 * activity's handler. The outcome reaches the handler as a message whose what is the
 * login_success, login_failed or login_timeout id, and every branch unlocks the form again. On
 * success the stored account is replaced by the returned UserInfo and the entered credentials. The
 * screen then either opens home or returns RESULT_OK to its caller. Forgot-password and register
 * only navigate away.
 */
package com.mirovio.xboss.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.component.StartupLoader;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.NavigationUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity{

    /**
     * Set to this in initContentView so the handler and the click code can pass it wherever a
     * Context is needed.
     */
    private Context context;
    private HttpRequest sender;

    private EditText usernameEdit;
    private EditText passwordEdit;
    private TextView warnText;
    private Button loginButton;
    private Button registerButton;
    private Button forgetPwdButton;

    /**
     * Hold the last submitted, trimmed values; the success branch saves these, and the locked form
     * keeps them from changing while a request is pending.
     */
    private String username="";
    private String password="";

    /**
     * Created without a Looper, so it binds to the thread that builds the activity and messages
     * are handled there, where the views may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case R.id.login_success:
                setControlsEnabled(true);
                // A success message that carries no UserInfo is treated as a bad username and
                // shows the same warning as an empty username field.
                if (msg.obj != null) {
                    UserInfo info = (UserInfo) msg.obj;
                    // The old account is cleared before the new info and credentials are saved, so
                    // nothing from an earlier login survives.
                    AccountUtils.clearAccount(context);
                    AccountUtils.saveUserInfo(context, info, true);
                    AccountUtils.saveLogin(context, username, password);
                    // 标记为0时打开主界面
                    if(info.getTag().equals("0")) {
                        NavigationUtils.openHome(LoginActivity.this);
                        LoginActivity.this.finish();
                    } else {
                        // Any tag other than "0" hands RESULT_OK back to the activity that started
                        // this screen instead of opening home.
                        setResult(RESULT_OK);
                        finish();
                    }
                }else{
                    warnText.setVisibility(View.VISIBLE);
                    warnText.setText(R.string.edt_username_warn);
                }
                break;
            case R.id.login_failed:
                warnText.setVisibility(View.VISIBLE);
                warnText.setText(R.string.msg_username_no_pass);
                setControlsEnabled(true);
                break;
            case R.id.login_timeout:
                warnText.setVisibility(View.VISIBLE);
                warnText.setText(R.string.warn_netword_timeout);
                setControlsEnabled(true);
                break;
            default:
                break;
            }
            // Returning false leaves the message unconsumed, so Handler goes on to its own
            // handleMessage, which a plain Handler leaves empty.
            return false;
        }
    });


    @Override
    public View initContentView() {
        // Created once per activity and reused for every login attempt.
        sender = new HttpRequest();
        context=this;
        View view = LayoutInflater.from(this).inflate(R.layout.activity_login, null, false);
        return view;
    }

    @Override
    public void handlerCreate() {
    	setTitle(R.string.Login);
        usernameEdit= (EditText) findViewById(R.id.edt_username);
        passwordEdit= (EditText) findViewById(R.id.edt_pwd);
        warnText= (TextView) findViewById(R.id.warn);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        forgetPwdButton= (Button) findViewById(R.id.btn_forget_pwd);
        forgetPwdButton.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
    }

    /**
     * false shows the login progress dialog and disables every input so a second request can't be
     * sent while one is pending; true dismisses it. Each handler branch must call it with true, or
     * the form stays locked.
     */
    private void setControlsEnabled(boolean enabled) {
        if (enabled) {
            dismissProgress();
        } else {
            showProgress(R.string.Loading_Login);
        }
        loginButton.setEnabled(enabled);
        forgetPwdButton.setEnabled(enabled);
        registerButton.setEnabled(enabled);
        passwordEdit.setEnabled(enabled);
        usernameEdit.setEnabled(enabled);
    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()){
            case R.id.btn_forget_pwd:
                // 打开找回密码界面
                NavigationUtils.openUrl(context, ApiConstants.getBaseUrl()+ "/mirovio/rest/leaguer/toGetBackPasswd");
                break;
            case R.id.btn_login:
                // 提交登录验证
            	if (NetworkChecker.checkNetwork(this, true)) {
	                username = usernameEdit.getText().toString().trim();
	                password = passwordEdit.getText().toString().trim();
	                // The username is checked first, so with both empty only the username warning
	                // shows; input of "  " trims to empty and counts as missing.
	                if (TextUtils.isEmpty(username)) {
	                	warnText.setVisibility(View.VISIBLE);
	                    warnText.setText(R.string.edt_username_warn);
	                } else if (TextUtils.isEmpty(password)) {
	                	warnText.setVisibility(View.VISIBLE);
	                    warnText.setText(R.string.edt_pwd);
	                } else {
	                    setControlsEnabled(false);
	                    login();
	                }
            	}
                break;
            case R.id.btn_register:
                // 打开注册界面
                NavigationUtils.openRegister(this);
                break;
        }
    }

    // 请求登录
    private void login(){
        // An exception while starting the load is only printed; no message reaches the handler.
        try {
            new StartupLoader(context,sender,handler).load(username, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
    	// Request code 10007 with RESULT_OK clears the stored account and passes RESULT_OK on to
    	// this screen's caller; other codes and results are ignored.
    	case 10007:
    		if (resultCode == RESULT_OK) {
    			AccountUtils.clearAccount(context);
        		setResult(RESULT_OK);
        		finish();
    		}
    		break;
    		
    	default:
    		break;
    	}
    }
}
