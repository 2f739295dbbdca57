/*
 * Settings screen that shows the app version, toggles for scanner and message-push options, and
 * actions for feedback, the about page, clearing the cache, checking for updates and logging out.
 * initView loads the saved booleans from PreferenceUtils into the checkboxes, and each checkbox
 * click writes its new state back under the same key, so the keys used in initCheckBoxStatus and
 * in the click handlers must match. Update checks and logout go through the presenter, which
 * reports back through updateVerionInfo and logOut. Update dialogs post messages to
 * SettingHandler, which either starts a download or closes every activity. mPresenter and mHandler
 * are only created in initView, so clickUpdate, the logout dialog and onDestroy all depend on it
 * having run.
 */
package com.mirovio.xboss.module.setting.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.widget.CustomDialog;
import com.djb.library.widget.UpdateAppDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.asyntask.UpdateApkTask;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.base.CloseEvent;
import com.mirovio.xboss.chat.message.ChatSessionManager;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.update.Properties;
import com.mirovio.xboss.entity.update.UpdateGsonResult;
import com.mirovio.xboss.entity.update.UpdateItem;
import com.mirovio.xboss.module.setting.presenter.ISettingPresenter;
import com.mirovio.xboss.module.setting.presenter.ISettingPresenterImpl;
import com.mirovio.xboss.module.setting.view.ISettingView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.RxBus;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.prefs.AppStateStore;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * The layout passed here must contain every id bound below, because each binding is required.
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_setting, toolbarTitle = R.string.title_setting, leftBtnVisible = true, rightBtnVisible = false)
public class SettingActivity extends BaseActivity<ISettingPresenter> implements ISettingView {

    /**
     * Non-private so the binder in this package can assign these fields directly.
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
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.txt_decode_hint)
    TextView txtDecodeHint;
    @Bind(R.id.txt_audio)
    TextView txtAudio;
    /**
     * Backed by the "setting_scanner_sound" preference.
     */
    @Bind(R.id.cb_audio)
    CheckBox cbAudio; // 声音
    @Bind(R.id.llyt_audio)
    RelativeLayout llytAudio;
    @Bind(R.id.txt_shake)
    TextView txtShake;
    @Bind(R.id.cb_shake)
    CheckBox cbShake; // 震动
    @Bind(R.id.llyt_shake)
    RelativeLayout llytShake;
    @Bind(R.id.txt_message_hint)
    TextView txtMessageHint;
    @Bind(R.id.txt_message_push)
    TextView txtMessagePush;
    /**
     * Shown only while "setting_push_dnd" is false. Clicking it sets that flag to true.
     */
    @Bind(R.id.cb_message_push)
    CheckBox cbMessagePush; // 消息推送
    @Bind(R.id.llyt_message_push)
    RelativeLayout llytMessagePush;

    @Bind(R.id.txt_other)
    TextView txtOther;
    @Bind(R.id.btn_suggest)
    RelativeLayout btnSuggest;
    @Bind(R.id.txt_version)
    TextView txtVersion;
    @Bind(R.id.llyt_update)
    RelativeLayout llytUpdate;
    @Bind(R.id.btn_about)
    RelativeLayout btnAbout;
    @Bind(R.id.btn_clear_cache)
    RelativeLayout btnClearCache;
    /**
     * Shown inside llytShowMessagePush. Clicking it sets "setting_push_dnd" back to false.
     */
    @Bind(R.id.cb_message_push2)
    CheckBox cbMessagePush2;
    @Bind(R.id.llyt_message_push2)
    RelativeLayout llytMessagePush2;
    @Bind(R.id.cb_night_nodisturb)
    CheckBox cbNightNodisturb;
    @Bind(R.id.cb_message_audio)
    CheckBox cbMessageAudio;
    @Bind(R.id.cb_message_shake)
    CheckBox cbMessageShake;
    @Bind(R.id.llyt_show_message_push)
    LinearLayout llytShowMessagePush;
    @Bind(R.id.btn_logout)
    Button btnLogout;

    /**
     * Static, so it keeps pointing at the most recent SettingActivity whose initView ran.
     */
    private static Context context;
    /**
     * Static SDK handles, each created at most once per process in initView for the matching login
     * platform. close reuses them to sign out.
     */
    public static Tencent mTencent;
    public static IWXAPI mWeixinAPI;
    /**
     * Receives messages from UpdateAppDialog, which gets this handler in updateVerionInfo.
     */
    SettingHandler mHandler;

    @Override
    protected void initExtralData() {

    }

    @Override
    protected void initView() {
        context = this;
        // A value of -1 means no resource was set, so the layout default is kept.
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
        // The version name string resource is followed directly by the installed version name.
        txtVersion.setText(getString(R.string.version_name) + IntentUtils.getVersionName(this));
        // Loads the checkboxes before the login checks below.
        initCheckBoxStatus();
        // When no user is logged in, the logout button is hidden and no third-party SDK is
        // created.
        if (!UserSession.isLoggedIn(this)) {
            btnLogout.setVisibility(View.GONE);

        } else {
            // The platform string decides which SDK handle is prepared. A platform other than "qq"
            // or "wechat" only makes the logout button visible.
            if (UserSession.getPlatform(this).equals("qq")) {
                // QQ第三方登录
                if (mTencent == null) {
                    // Skipped when a previous SettingActivity already created the static instance.
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                            this);
                }
            }

            if (UserSession.getPlatform(this).equals("wechat")) {
                // 微信的第三方登录
                if (mWeixinAPI == null) {
                    mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    // Registration runs only together with creation, so a reused mWeixinAPI is not
                    // registered again.
                    mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
                }
            }

            btnLogout.setVisibility(View.VISIBLE);
        }
        // The presenter and handler are created after the views are set up. The presenter calls
        // back into updateVerionInfo and logOut on this view.
        mPresenter = new ISettingPresenterImpl(this);
        mHandler = new SettingHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending message and callback, with null matching all of them, so the handler
        // does not act after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Every key defaults to false, so on a fresh install both scanner boxes are unchecked and the
     * llytMessagePush row is visible. When "setting_push_dnd" is true, the llytShowMessagePush
     * panel is shown instead, with cbMessagePush2 checked and its three sub-options loaded.
     */
    private void initCheckBoxStatus() {
        cbAudio.setChecked(PreferenceUtils.getInstance(this).getBoolean("setting_scanner_sound", false));
        cbShake.setChecked(PreferenceUtils.getInstance(this).getBoolean("setting_scanner_vibrate", false));
        if (PreferenceUtils.getInstance(this).getBoolean("setting_push_dnd", false)) { // 免打扰模式
            llytMessagePush.setVisibility(View.GONE);
            llytShowMessagePush.setVisibility(View.VISIBLE);
            cbMessagePush2.setChecked(true);
            cbNightNodisturb.setChecked(PreferenceUtils.getInstance(this).getBoolean("setting_msg_time", false));
            cbMessageAudio.setChecked(PreferenceUtils.getInstance(this).getBoolean("setting_msg_sound", false));
            cbMessageShake.setChecked(PreferenceUtils.getInstance(this).getBoolean("setting_msg_vibrate", false));
        } else { // 开启消息推送
            llytMessagePush.setVisibility(View.VISIBLE);
            llytShowMessagePush.setVisibility(View.GONE);

            cbMessagePush.setChecked(false);
        }
    }

    // 点击退出按钮
    @OnClick(R.id.btn_logout)
    void clickLogOut() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(R.string.login_exit);
        builder.setPositiveButton(R.string.Ensure,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // The result arrives later through logOut(BaseData), and close runs
                            // only there on success.
                            mPresenter.logOut(SettingActivity.this);
                        } catch (Exception e) {
                        }
                    }
                });

        builder.setNegativeButton(R.string.Cancel,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // 创建对话框
        builder.setCancelable(false);
        // setCancelable(false) on the previous line means back and outside taps cannot close the
        // dialog, so one of the two buttons must be chosen.
        builder.create().show();
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @OnClick(R.id.cb_audio)
    void clickAudio() { // 设置 声音是否播放
        // isChecked already reflects the toggle from this click, so the stored value equals what
        // the user sees.
        PreferenceUtils.getInstance(this).putBoolean2("setting_scanner_sound", cbAudio.isChecked());
    }

    @OnClick(R.id.cb_shake)
    void clickShake() { // 设置 是否震动
        PreferenceUtils.getInstance(this).putBoolean2("setting_scanner_vibrate", cbShake.isChecked());
    }

    /**
     * Hides this row, shows the expanded panel and resets cbMessagePush to unchecked for the next
     * time the row appears. It then stores "setting_push_dnd" as true, which is the state
     * initCheckBoxStatus rebuilds on the next visit.
     */
    @OnClick(R.id.cb_message_push)
    void clickMessagePush() {
        llytMessagePush.setVisibility(View.GONE);
        llytShowMessagePush.setVisibility(View.VISIBLE);
        cbMessagePush.setChecked(false);
        PreferenceUtils.getInstance(this).putBoolean2("setting_push_dnd", true);
    }

    /**
     * Mirrors clickMessagePush. cbMessagePush2 is forced back to checked so it looks the same when
     * the panel is shown again, and "setting_push_dnd" is stored as false.
     */
    @OnClick(R.id.cb_message_push2)
    void clickMessagePush2() {
        llytMessagePush.setVisibility(View.VISIBLE);
        llytShowMessagePush.setVisibility(View.GONE);
        cbMessagePush2.setChecked(true);
        PreferenceUtils.getInstance(this).putBoolean2("setting_push_dnd", false);
    }

    @OnClick(R.id.cb_night_nodisturb)
    void clickNightNodisturb() {
        // Like the other sub-option handlers, it writes the box's post-click state under the key
        // that initCheckBoxStatus reads.
        PreferenceUtils.getInstance(this).putBoolean2("setting_msg_time", cbNightNodisturb.isChecked());
    }

    @OnClick(R.id.cb_message_audio)
    void clickMessageAudio() {
        PreferenceUtils.getInstance(this).putBoolean2("setting_msg_sound", cbMessageAudio.isChecked());
    }

    @OnClick(R.id.cb_message_shake)
    void clickMessageShake() {
        PreferenceUtils.getInstance(this).putBoolean2("setting_msg_vibrate", cbMessageShake.isChecked());
    }

    @OnClick(R.id.btn_suggest)
    void clickSuggest() {
        Navigator.openSuggestion(this);
    }

    @OnClick(R.id.llyt_update)
    void clickUpdate() { // 点击 更新应用
        // The request has type "android" and method "getSoftVersion". ParamsBuilder merges it into
        // a JSON object that is sent as a string, and the answer comes back through
        // updateVerionInfo.
        RequestParams params = new RequestParams();
        params.setType("android");// 参数1
        params.setMethod("getSoftVersion");// 参数2
        JSONObject object = ParamsBuilder.buildParams(this, params);// JSON 参数组合起来
        mPresenter.updateVersionInfo(this, object.toString());
    }

    @OnClick(R.id.btn_about)
    void clickAbout() {
        // The about page is a fixed path appended to the configured API base URL.
        Navigator.openUrl(this, AppConfig.getApiBaseUrl() + "/shop/about/about_app.html");
    }

    @OnClick(R.id.btn_clear_cache)
    void clickClearCache() {
        try {
            // The success toast appears only if deleteDir returns without throwing. Any exception
            // shows the failure toast, and files deleted before the throw stay deleted.
            FileUtils.deleteDir(getApplicationContext().getCacheDir());
            Toast.makeText(this, R.string.clear_cache_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.clear_cache_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first item of the returned list is checked. Its id is parsed as an integer and
     * compared with the installed version code: for example, id "42" against code 40 opens
     * UpdateAppDialog, while id "40" shows the already-latest toast. A non-numeric id throws
     * NumberFormatException, which the outer catch absorbs, so nothing is shown.
     */
    @Override
    public void updateVerionInfo(UpdateGsonResult result) {
        try {
            if (result != null && result.getPage() != null) { // 更新版本
                if (result.getPage().getDatas() != null && result.getPage().getDatas().getItems() != null) {
                    List<UpdateItem> mList = result.getPage().getDatas().getItems();
                    if (mList.size() > 0) {
                        UpdateItem item = mList.get(0);
                        if (Integer.valueOf(item.getId()) > IntentUtils.getVersionCode(this)) {
                            // A force value of exactly "0" passes true to the dialog. Any other
                            // value, including null, passes false. Both branches pass mHandler so
                            // the dialog can message SettingHandler.
                            if ("0".equals(item.getForce())) {
                                String downloadUrl = item.getUrl();
                                String version = item.getDesc();
                                String versionName = item.getVersion();
                                new UpdateAppDialog(SettingActivity.this, version, true, downloadUrl, mHandler).show();
                            } else {
                                String downloadUrl = item.getUrl();
                                String version = item.getDesc();
                                String versionName = item.getVersion();
                                new UpdateAppDialog(SettingActivity.this, version, false, downloadUrl, mHandler).show();
                            }

                        } else { // 已经是最新版本
                            ToastUtils2.show(this, "已经是最新版本！");
                        }
                    } else {
                        ToastUtils2.show(this, "获取最新版本失败！");
                    }
                } else {
                    ToastUtils2.show(this, "获取最新版本失败！");
                }
                // The props are processed even when the item list was missing, as long as
                // getPage() is non-null.
                if (result.getPage().getProps() != null) {
                    Properties props = result.getPage().getProps();
                    if (props != null) {
                        int indexVersion = props.getIndexVersion();
                        // indexVersion goes to the separate "UserInfo" preferences file, not the
                        // store used for the checkboxes.
                        PreferenceUtils preferenceUtils = new PreferenceUtils(SettingActivity.this, "UserInfo");
                        preferenceUtils.putInt2("indexVersion", indexVersion);

                        // The isEmpty check comes first, so a null value counts as disabled. Only
                        // the exact string "1" enables the flag.
                        if (!TextUtils.isEmpty(props.getMal()) && props.getMal().equals("1")) {
                            AppStateStore.setMalEnabled(true);
                        } else {
                            AppStateStore.setMalEnabled(false);
                        }
                        if (!TextUtils.isEmpty(props.getMel()) && props.getMel().equals("1")) {
                            AppStateStore.setMelEnabled(true);
                        } else {
                            AppStateStore.setMelEnabled(false);
                        }
                    }
                }
            } else {
                ToastUtils2.show(this, "获取最新版本失败！");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void logOut(BaseData result) {
        // A state of "0" means success and leads to close. Any other state shows the server
        // message, and a null result does nothing.
        if (result != null && result.getState().equals("0")) {
            toast(R.string.user_exit_success);
            close();
        } else if (result != null) {
            toast(result.getMessage());
        }
    }

    /**
     * Signs out of the SDK for the current platform, clears the stored session fields and chat
     * sessions, sends a broadcast, then restarts the home screen and finishes. The platform is
     * read before clearUserData, so that call must stay after these checks.
     */
    private void close() {
        if (UserSession.getPlatform(this).equals("qq")) {
            if (mTencent != null) {
                mTencent.logout(this);
            }
        }
        if (UserSession.getPlatform(this).equals("wechat")) {
            if (mWeixinAPI != null) {
                // The stored code is cleared only when the static WeChat handle exists, which
                // means initView ran for a "wechat" login in this process.
                UserSession.setWechatCode(this, "");
            }
        }
        UserSession.setUserState(this, "0");//退出登录,未登录状态是0
        UserSession.setTeamId(this, "");
        UserSession.setMagicalNum(this, "");
        UserSession.setUserMobile(this, "");
        UserSession.clearUserData(this);
        ChatSessionManager.clearSessions();
        // Sent after clearSessions, so anything reacting to this action sees the cleared chat
        // state.
        sendBroadcast(new Intent("mirovio.newmessage"));
        // RESULT_OK is set before finish so the caller, if it started this screen for a result,
        // receives it.
        setResult(RESULT_OK);
        Navigator.restartHome(this);
        finish();
    }

    // 更新App的处理Handler
    private static class SettingHandler extends Handler {
        WeakReference<SettingActivity> mActivity;

        public SettingHandler(SettingActivity mActivity) {
            this.mActivity = new WeakReference<SettingActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SettingActivity activity = mActivity.get();
            switch (msg.what) {
                case 12288:
                    // msg.obj is turned into a string and passed as the single argument to
                    // UpdateApkTask.
                    new UpdateApkTask(activity).execute(msg.obj.toString());
                    break;
                case 4096: { // 不升级
                    Log.e("updateMsg", "不升级关闭应用");
                    // This ends the whole app: the stack manager finishes every activity it
                    // tracks, a CloseEvent(0) is posted on RxBus under "rxfinishactivity", and
                    // this activity is finished.
                    ActivityStackManager.getInstance().finishAll();
                    RxBus.getInstance().post("rxfinishactivity", new CloseEvent(0));
                    activity.finish();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
