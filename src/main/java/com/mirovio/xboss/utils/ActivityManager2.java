/*
 * Holds activities in one static list shared across the process. Entries leave only through
 * finishAll.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册/绑定流程中的页面, 流程结束时一起关闭
 */
public class ActivityManager2 {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        synchronized (activities) {
            // contains uses equals, so adding the same activity twice keeps a single entry.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public static void finishAll() {
        List<Activity> copy;
        synchronized (activities) {
            // The list is copied and cleared under the lock, and finish() runs outside it, so
            // finish() never runs while the shared list is locked or being iterated.
            copy = new ArrayList<Activity>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            // Activities that are already finishing are skipped, so finish() is not requested
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
