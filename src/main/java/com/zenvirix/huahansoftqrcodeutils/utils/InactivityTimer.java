/*
 * Finishes the activity after five minutes without a call to onActivity, using one delayed
 * Runnable on the main looper that every call removes and posts again. Construction starts the
 * countdown; onPause and shutdown cancel it, and onResume restarts a full five minutes.
 */
package com.zenvirix.huahansoftqrcodeutils.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫描界面5分钟没有扫到内容就关闭，省电
 */
public class InactivityTimer {
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finishTask = activity::finish;
        onActivity();
    }

    /**
     * 有扫描结果，重新计时
     */
    public void onActivity() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
