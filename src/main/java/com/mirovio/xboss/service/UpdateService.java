/*
 * Service that prepares a download notification each time it is started. The notification uses the
 * system download icon, a ticker of the app name followed by "更新", the current time and the
 * default lights. The service cannot be bound, since onBind returns null.
 */
package com.mirovio.xboss.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.mirovio.xboss.R;

import java.io.File;

public class UpdateService extends Service {

    private RemoteViews remoteViews;
    private Notification notification;
    private NotificationManager notificationManager;

    private File file = null;

    private boolean downloading = false;
    private int progress = 0;

    private int refreshInterval = 1000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is rebuilt on every start command, and then the superclass's default
        // start mode is returned.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = getString(R.string.app_name) + "更新";

        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
