/*
 * Settings screen that keeps scanner and message-notification switches in shared preferences,
 * checks for app updates and logs the user out. initViews binds the views and calls
 * restoreSettings, which reads the stored booleans back into the checkboxes; each checkbox tap
 * then writes its key at once. Two message-push checkboxes swap which of two layouts is visible
 * and store the setting_push_dnd flag. Logout asks for confirmation, then resets the local login
 * state on a worker thread and asks the server to delete the session. On reply it clears the
 * stored user and returns to the login screen.
 */
package com.mirovio.xboss.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.chat.session.ChatSessionManager;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.FileUtil;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.AlertUtil;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.update.ApkUpdater;

public class SettingActivity extends BaseActivity {

    private Context context;

    private CheckBox cbAudio, cbShake, cbMessagePush, cbMessagePush2, cbNightNoDisturb,
            cbMessageAudio, cbMessageShake;

    private RelativeLayout llytMessagePush;

    private LinearLayout llytShowMessagePush;

    private Button btnSuggest, btnUpdate, btnAbout, btnOutLogin, btnClearCache;

    private TextView txtVersion;

    private ProgressDialog progressDialog;

    @Override
    public View initContentView() {
        // context is assigned while the layout is inflated; handlerCreate and the click handlers
        // read preferences through it.
        context = this;
        return LayoutInflater.from(this).inflate(R.layout.activity_setting,
                null, false);
    }

    @Override
    public void handlerCreate() {
        setTitle("设置");
        initViews();
        if (!AccountUtils.isLoggedIn(context)) {
            btnOutLogin.setVisibility(View.GONE);
        } else {
            btnOutLogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void customOnClick(View v) {
        // Handles clicks from the views that initViews registers with this activity as listener.
        // Most checkbox cases store their current checked state under their own preference key.
        switch (v.getId()) {
            // 扫码的时候，播放声音
            case R.id.cb_audio:
                PreferenceUtils.getInstance(context).putBoolean(
                        "setting_scanner_sound", cbAudio.isChecked());
                break;
            // 扫码的时候，震动
            case R.id.cb_shake:
                PreferenceUtils.getInstance(context).putBoolean(
                        "setting_scanner_vibrate", cbShake.isChecked());
                break;
            // 消息免打扰
            case R.id.cb_message_push:
                // Turning on do-not-disturb hides the push row and shows the detailed message
                // options. It also unchecks this box, so it appears unchecked when the row is
                // shown again, and stores setting_push_dnd as true.
                llytMessagePush.setVisibility(View.GONE);
                llytShowMessagePush.setVisibility(View.VISIBLE);
                cbMessagePush.setChecked(false);
                PreferenceUtils.getInstance(context).putBoolean(
                        "setting_push_dnd", true);
                break;
            // 显示消息推送
            case R.id.cb_message_push2:
                // The reverse switch shows the push row again and stores setting_push_dnd as
                // false; cbMessagePush2 is kept checked while its layout is hidden.
                llytMessagePush.setVisibility(View.VISIBLE);
                llytShowMessagePush.setVisibility(View.GONE);
                cbMessagePush2.setChecked(true);
                PreferenceUtils.getInstance(context).putBoolean(
                        "setting_push_dnd", false);
                // falls through
            case R.id.cb_night_nodisturb:
                // Reached both by its own tap and by the fall-through above, so switching back
                // also rewrites setting_msg_time from cbNightNoDisturb's current state.
                PreferenceUtils.getInstance(context).putBoolean(
                        "setting_msg_time", cbNightNoDisturb.isChecked());
                break;
            case R.id.cb_message_audio:
                PreferenceUtils.getInstance(context).putBoolean(
                        "setting_msg_sound", cbMessageAudio.isChecked());
                break;
            case R.id.cb_message_shake:
                PreferenceUtils.getInstance(context).putBoolean(
                        "setting_msg_vibrate", cbMessageShake.isChecked());
                break;
            case R.id.btn_suggest:
                NavigationUtils.openSuggestion(context);
                break;
            case R.id.btn_update:
                checkUpdate();
                break;
            case R.id.btn_about:
                NavigationUtils.openWebView(context,
                        ApiConstants.getServerUrl()
                                + "/mirovio/about/about_xboss.html");
                break;
            case R.id.btn_clear_cache:
                try {
                    // Deletes the contents of the app cache directory; any exception from FileUtil
                    // shows the failure toast instead of the success one.
                    FileUtil.deleteFiles(getApplicationContext().getCacheDir());
                    Toast.makeText(this, R.string.clear_cache_success, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.clear_cache_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_out_login:
                confirmLogout(this);
                break;
        }
    }

    private void initViews() {
        cbAudio = (CheckBox) findViewById(R.id.cb_audio);
        cbShake = (CheckBox) findViewById(R.id.cb_shake);
        cbMessagePush = (CheckBox) findViewById(R.id.cb_message_push);
        cbMessagePush2 = (CheckBox) findViewById(R.id.cb_message_push2);
        cbNightNoDisturb = (CheckBox) findViewById(R.id.cb_night_nodisturb);
        cbMessageAudio = (CheckBox) findViewById(R.id.cb_message_audio);
        cbMessageShake = (CheckBox) findViewById(R.id.cb_message_shake);

        cbAudio.setOnClickListener(this);
        cbShake.setOnClickListener(this);
        cbMessagePush.setOnClickListener(this);
        cbMessagePush2.setOnClickListener(this);
        cbNightNoDisturb.setOnClickListener(this);
        cbMessageAudio.setOnClickListener(this);
        cbMessageShake.setOnClickListener(this);

        llytMessagePush = (RelativeLayout) findViewById(R.id.llyt_message_push);
        llytShowMessagePush = (LinearLayout) findViewById(R.id.llyt_show_message_push);
        btnSuggest = (Button) findViewById(R.id.btn_suggest);
        btnSuggest.setOnClickListener(this);
        btnUpdate = (Button) findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);
        btnAbout = (Button) findViewById(R.id.btn_about);
        btnAbout.setOnClickListener(this);
        txtVersion = (TextView) findViewById(R.id.txt_version);
        // The version label is the version_name prefix plus the installed version name; notUpdate
        // may replace it after an update check.
        txtVersion.setText(getString(R.string.version_name)
                + AlertUtil.getVersionName((Context) this));
        btnClearCache = (Button) findViewById(R.id.btn_clear_cache);
        btnClearCache.setOnClickListener(this);
        btnOutLogin = (Button) findViewById(R.id.btn_out_login);
        btnOutLogin.setOnClickListener(this);

        // Sets the default layout state; restoreSettings, called right after, swaps it when
        // do-not-disturb is stored.
        llytMessagePush.setVisibility(View.VISIBLE);
        llytShowMessagePush.setVisibility(View.GONE);

        restoreSettings();
    }

    /**
     * 恢复设置
     */
    private void restoreSettings() {
        // Every key defaults to false when it has never been saved.
        cbAudio.setChecked(PreferenceUtils.getInstance(context).getBoolean(
                "setting_scanner_sound", false));
        cbShake.setChecked(PreferenceUtils.getInstance(context).getBoolean(
                "setting_scanner_vibrate", false));

        // The three message options are loaded only in the do-not-disturb branch, where their
        // layout is visible; otherwise those checkboxes keep their current state.
        if (PreferenceUtils.getInstance(context).getBoolean(
                "setting_push_dnd", false)) {
            llytMessagePush.setVisibility(View.GONE);
            llytShowMessagePush.setVisibility(View.VISIBLE);
            cbMessagePush2.setChecked(true);
            cbNightNoDisturb.setChecked(PreferenceUtils.getInstance(context).getBoolean(
                    "setting_msg_time", false));
            cbMessageAudio.setChecked(PreferenceUtils.getInstance(context).getBoolean(
                    "setting_msg_sound", false));
            cbMessageShake.setChecked(PreferenceUtils.getInstance(context).getBoolean(
                    "setting_msg_vibrate", false));
        } else {
            llytMessagePush.setVisibility(View.VISIBLE);
            llytShowMessagePush.setVisibility(View.GONE);
            cbMessagePush.setChecked(false);
        }
    }

    /**
     * 检查最新版本
     */
    protected void checkUpdate() {
        // Returns early, without showing any dialog, when there is no connection.
        if (!NetworkChecker.isConnected(this, true)) {
            return;
        }
        // A non-cancelable spinner stays up until notUpdate cancels it; notUpdate relies on this
        // field having been set here first.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.msg_update_alert_title);
        progressDialog.setMessage(getString(R.string.msg_update_updating));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new ApkUpdater is created for each check and given baseHandler from BaseActivity.
        ApkUpdater apkUpdater = new ApkUpdater(this, baseHandler);
        apkUpdater.checkUpdate(false);
    }

    /**
     * 不需要升级
     */
    @Override
    protected void notUpdate(String currentVersion) {
        // Override of the BaseActivity hook. It needs progressDialog to exist, which holds only
        // after checkUpdate has run, and it shows 可升级至 plus currentVersion when one is passed,
        // otherwise the no-new-version text.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (!TextUtils.isEmpty(currentVersion)) {
            txtVersion.setText("可升级至" + currentVersion);
        } else {
            txtVersion.setText(R.string.msg_update_no_new_version);
        }
    }

    private void confirmLogout(Activity activity) {
        // The dialog's Cancel button only dismisses it; the Ensure button starts the logout.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.alert_title)
                .setMessage(R.string.login_exit)
                .setNegativeButton(R.string.Cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.Ensure,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs on a new thread. Login state "0" and an empty session id
                                // are written before the delSession request, so the local logout
                                // stands even if that request times out or fails.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        AccountUtils.setLoginState(SettingActivity.this, "0");
                                        AccountUtils.setSessionId(SettingActivity.this, "");
                                        logoutSession();
                                    }
                                }).start();
                            }
                        });
        builder.create().show();

    }

    /**
     * 退出，删除登录信息
     */
    private void logoutSession() {
        HttpRequest httpRequest = new HttpRequest();

        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("delSession");
        // The session-delete call is built with buildUserRequest on a fresh HttpRequest rather
        // than one shared with other screens.
        httpRequest.setParams(RequestBuilder.buildUserRequest(this, requestParams));

        httpRequest.send(new JsonCallback() {

            @Override
            public void timeOut(Object obj) {
                // A timeout only shows a toast; the user stays on this screen even though the
                // local login state was already reset.
                ToastUtil.show(SettingActivity.this,
                        R.string.user_exit_failed);
            }

            @Override
            public void fail(String msg) {
                // Falls back to the generic failure text when the server gives no message.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(SettingActivity.this, msg);
                } else {
                    ToastUtil.show(SettingActivity.this,
                            R.string.user_exit_failed);
                }
            }

            @Override
            public void callBackJson(String str) {
                // Any JSON reply counts as success; its content is not inspected.
                ToastUtil
                        .show(SettingActivity.this,
                                R.string.user_exit_success);
                finishLogout();
            }
        });
    }

    /**
     * 删除本地登录信息，更新退出状态
     */
    private void finishLogout() {
        // Local user data and the chat session are released before the login screen opens and this
        // activity finishes.
        AccountUtils.clearUserInfo(this);
        ChatSessionManager.release();
        setResult(RESULT_OK);
        NavigationUtils.openLogin(this);
        finish();
    }
}
