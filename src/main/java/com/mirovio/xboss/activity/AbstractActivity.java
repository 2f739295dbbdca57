/*
 * Base activity: onCreate adds the instance to ActivityStackManager, opens a UserInfo preferences
 * store, creates a Handler that routes messages back to handleMessage, fills
 * AppConfig.defaultExtra when it is empty, then builds the UI through createContentView and
 * initViews unless handleRestoredState returns true. Clicks are forwarded to onViewClicked.
 * handleMessage drives the update flow: it shows or dismisses a download progress dialog, shows
 * UpdateAppDialog for forced or optional update items, reports the latest version to
 * onUpdateVersion, and on update_ingnor_close or 4096 finishes every activity in the stack.
 * onDestroy removes the instance from the stack again.
 */
package com.mirovio.xboss.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.djb.library.widget.UpdateAppDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.asyntask.UpdateApkTask;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.update.UpdateItem;
import com.mirovio.xboss.utils.DialogUtils2;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.dialog.MessageDialog;
import com.mirovio.xboss.utils.image.ImageLoader;

/**
 * 描述：Activity基类
 */
public                abstract class AbstractActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Bundle passed to onCreate, kept for subclasses; null on a fresh start.
     */
    protected   Bundle savedState;
    protected        PreferenceUtils preferences        = null;
    /**
     * Created in onCreate with this activity as its Callback, and handed to the dialogs created in
     * handleMessage.
     */
    public              Handler         handler            = null;
    private     ProgressDialog progressDialog;
    /**
     * Set true only when a forced update item arrives; later download-failure dialogs receive it.
     */
    public              boolean         forceUpdate        = false;
    /**
     * Version of the last update item shown, empty until one arrives; reported to onUpdateVersion
     * on not_update or update_no_version.
     */
    private     String          latestVersion      = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // Clears the window background drawable, leaving the content view to paint the screen.
        getWindow().setBackgroundDrawable(null);

        ActivityStackManager.getInstance().addActivity(this);

        preferences = new PreferenceUtils(this,"UserInfo");

        handler = new Handler(this);

        // AppConfig.defaultExtra is static, so the first activity that finds it empty fills it
        // from the application's channel, and later ones skip this step.
        String key = AppConfig.defaultExtra;
        if("".equals(key)) {//如果当前key没有获取到，那就从Manifest里面读取
            SGApplication app = (SGApplication)getApplication();
            AppConfig.defaultExtra = app.getChannel();
        }
        // A subclass returning true from handleRestoredState must set up its own views, because
        // createContentView and initViews then never run.
        if (!handleRestoredState(savedInstanceState)) {
            View contentView = createContentView();
            // A null view skips setContentView, but initViews still runs.
            if(contentView != null) {
                setContentView(contentView);
            }
            initViews();
        }

    }

    /***
     * 设置状态栏透明
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Example: with flags 0 and on true, flags becomes FLAG_TRANSLUCENT_STATUS; on false
        // clears only that bit and leaves the other flags unchanged.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the shared ImageLoader on each time this activity returns to the foreground.
        ImageLoader.getInstance().setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases views bound by ButterKnife for this activity, then removes it from
        // ActivityStackManager, pairing the add in onCreate.
        ButterKnife.unbind(this);
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * 如果返回true，说明已经恢复，就不用再次恢复了。
     */
    protected boolean handleRestoredState(Bundle savedInstanceState) {
        // The default reports that nothing was restored, so onCreate builds the content view.
        return false;
    }

    public abstract View createContentView();

    public abstract void initViews();

    @Override
    public void onClick(View v) {
        // Routes every click this activity listens for to the subclass hook.
        onViewClicked(v);
    }

    protected abstract void onViewClicked(View v);


    //region check update version 更新app版本
    private void showDownloadDialog() {
        // The true argument makes the progress indeterminate; the dialog is kept so
        // dismissDownloadDialog can cancel it later.
        progressDialog = ProgressDialog.show(this, getString(R.string.msg_update_download), getString(R.string.msg_update_download_message), true);
    }

    private void dismissDownloadDialog() {
        // Guards against a message arriving before any dialog was shown or after it has closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Hook for subclasses; receives the latest version, or an empty string when an update message
     * carried no item.
     */
    protected void onUpdateVersion(String latestVersion){

    }

    public void onUpdateDismissed() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Cases are resource ids or the literal codes 4096 and 12288; any other code is ignored.
        switch (msg.what) {
            case R.id.creat_update_pBar:
                showDownloadDialog();
                break;
            case R.id.down_file_fail:
                dismissDownloadDialog();
                // The failure dialog receives the handler and the current forceUpdate flag.
                MessageDialog.showMessageDialog(this, handler, R.string.msg_update_faildown, forceUpdate);
                break;
            case R.id.sdcard_is_full:
                dismissDownloadDialog();
                MessageDialog.showMessageDialog(this, handler, R.string.msg_update_sdcard_full, forceUpdate);
                break;
            case R.id.no_sdcard:
                dismissDownloadDialog();
                DialogUtils2.showMessageResDialog(this,R.string.app_name,R.string.msg_update_insertcard);
                break;
            case R.id.update_pBar_hide:
                dismissDownloadDialog();
                break;
            case R.id.update_force:
                UpdateItem updateForceItem = (UpdateItem) msg.obj;
                if (updateForceItem != null) {
                    // Only this branch sets forceUpdate; the dialog is built with true, the item's
                    // description and its URL.
                    forceUpdate = true;
                    String url = updateForceItem.getUrl();
                    String tDesc = updateForceItem.getDesc();
                    latestVersion = updateForceItem.getVersion();
                    UpdateAppDialog dialog = new UpdateAppDialog(this,tDesc,true,
                            url,
                            handler);
                    dialog.show();
                } else {
                    // A message without an item offers nothing, so subclasses are told right away
                    // with an empty version.
                    onUpdateVersion("");
                }

                break;
            case R.id.update_notforce:
                UpdateItem updateNotforceItem = (UpdateItem) msg.obj;
                if (updateNotforceItem != null) {
                    String url = updateNotforceItem.getUrl();
                    String tDesc = updateNotforceItem.getDesc();
                    latestVersion = updateNotforceItem.getVersion();
                    UpdateAppDialog dialog = new UpdateAppDialog(this,tDesc,false,
                            url,
                            handler);
                    dialog.show();
                } else {
                    onUpdateVersion("");
                }
                break;
            case R.id.update_ingnor_close:
                Log.e("updateMsg","不升级关闭应用");
                // Finishes every activity tracked by the stack manager, then this one.
                ActivityStackManager.getInstance().finishAll();
                finish();
                break;
            case R.id.not_update:
            case R.id.update_no_version:
                // latestVersion is whatever the last update item carried, or empty if none
                // arrived.
                this.onUpdateVersion(latestVersion);
                break;
            case 4096:
                Log.e("updateMsg","不升级关闭应用");
                ActivityStackManager.getInstance().finishAll();
                finish();
                break;
            case 12288:
                // msg.obj must be non-null because toString is called on it; its text is passed to
                // a new UpdateApkTask.
                UpdateApkTask task = new UpdateApkTask(this);
                task.execute(msg.obj.toString());
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }
}
