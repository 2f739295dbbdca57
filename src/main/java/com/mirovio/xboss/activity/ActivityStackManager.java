/*
 * Keeps one process-wide list of live activities in a lazily created singleton. BaseActivity adds
 * itself in onCreate and removes itself in onDestroy, and finishAll walks a copy of the list to
 * finish every activity. The exit dialog builds on finishAll, so closing the app means finishing
 * each registered activity rather than ending the process.
 */
package com.mirovio.xboss.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mirovio.xboss.R;

import java.util.Stack;

/**
 * 描述：Activity栈管理，每个界面在onCreate中加入、onDestroy中移除
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityStackManager() {
    }

    /**
     * Creation is locked on the class, so two threads cannot each create an instance; later calls
     * return the same one.
     */
    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // A null or already registered activity is ignored, so each activity appears at most once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void remove(Activity activity) {
        removeActivity(activity);
    }

    public int size() {
        return activityStack.size();
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        finishAll(null);
    }

    /**
     * 结束除except之外的所有Activity
     */
    public void finishAll(Activity except) {
        // Copied first: finishing an activity removes it from the stack in its onDestroy.
        Activity[] activities = activityStack.toArray(new Activity[activityStack.size()]);
        // Activities already finishing are skipped so finish is not called on them twice.
        for (Activity activity : activities) {
            if (activity != null && activity != except && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here rather than through each onDestroy, so afterwards the stack holds only
        // except, or nothing.
        activityStack.clear();
        if (except != null) {
            activityStack.add(except);
        }
    }

    /**
     * 退出应用
     */
    public void exitApp(Context context) {
        finishAll();
    }

    /**
     * 退出确认对话框
     */
    public void showExitDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("确定要退出吗？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // OK finishes every registered activity through exitApp, while cancel only
                        // dismisses the dialog.
                        exitApp(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
