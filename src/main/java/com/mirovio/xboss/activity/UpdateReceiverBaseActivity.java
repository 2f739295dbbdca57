/*
 * Registers a receiver for the update broadcast when the activity is created, removes it on
 * destroy, and starts an update check once the base setup has run. The check runs only when a
 * network connection is available and no forced update is already pending. Results come back as a
 * broadcast carrying an UpdateItem, which the receiver passes to baseHandler as either a forced or
 * a non-forced update message.
 */
package com.mirovio.xboss.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.mirovio.xboss.R;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.update.UpdateItem;
import com.mirovio.xboss.utils.update.ApkUpdater;

/**
 * <pre>
 * 描述：检查更新的广播接收器基类
 * </pre>
 */
public abstract class UpdateReceiverBaseActivity extends BaseActivity {


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // 注册检查更新的广播接收器
        IntentFilter intentFilter = new IntentFilter(ApiConstants.ACTION_UPDATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver is registered as not exported, so broadcasts from other
            // apps cannot reach it.
            registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, intentFilter);
        }

        // The receiver is registered before the base onCreate and before checkUpdate runs, so it
        // is already listening when the check starts.
        super.onCreate(savedInstanceState);

        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(updateReceiver);
    }

    /**
     * 检查更新
     * 无网络情况下不检查更新
     */
    private void checkUpdate() {
        boolean netWorkState = NetworkChecker.isNetworkAvailable(UpdateReceiverBaseActivity.this, true);
        if (netWorkState) {
            ApkUpdater apkUpdater = new ApkUpdater(UpdateReceiverBaseActivity.this, baseHandler);
            boolean forcedUpdatePending = apkUpdater.isForcedUpdatePending();
            // If a forced update is already pending, no new check is started.
            if (!forcedUpdatePending) {
                apkUpdater.checkUpdate(true);//检查新版本
            }
        }
    }

    /**
     * 接收广播
     */
    protected BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ApiConstants.ACTION_UPDATE.equals(action)) {
                UpdateItem item = (UpdateItem) intent.getSerializableExtra("item.key");
                // A force value of "0" selects update_force, and every other value selects
                // update_notforce. The item itself travels as the message object.
                if (item.getForce().equals("0")) {
                    baseHandler.obtainMessage(R.id.update_force, item).sendToTarget();
                } else {
                    baseHandler.obtainMessage(R.id.update_notforce, item).sendToTarget();
                }
            }
        }
    };


}
