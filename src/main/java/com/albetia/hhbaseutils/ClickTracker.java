/*
 * Logs the activity's simple class name and the clicked view id through LogUtils; a view without
 * an id logs -1.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.view.View;

/**
 * 记录界面点击
 */
public class ClickTracker {

    public static void track(Activity activity, View view) {
        LogUtils.log("ClickTracker", activity.getClass().getSimpleName() + " click " + view.getId());
    }
}
