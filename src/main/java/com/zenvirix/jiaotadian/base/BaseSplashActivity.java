/*
 * Shows a full-window image chosen by the subclass, with the status bar hidden if the subclass
 * asks. It then starts the subclass's data loading and schedules onSplashFinish after a fixed
 * delay. The delay and the loading are independent: the callback fires after getSplashDuration
 * milliseconds whether or not loading has finished, and onDestroy cancels it if the page goes away
 * first.
 */
package com.zenvirix.jiaotadian.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 类描述：启动页基类
 * 显示子类给出的启动图，同时由子类加载启动数据；显示 getSplashDuration 毫秒后回调 onSplashFinish。
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    /**
     * Created with the activity, so it posts to the main thread that builds activities.
     */
    private final Handler handler = new Handler();
    /**
     * A single fixed Runnable, so removeCallbacks can cancel exactly the pending post.
     */
    private final Runnable finishTask = this::onSplashFinish;

    /** 启动图 */
    protected abstract int getSplashDrawableId();

    /** 启动图显示的毫秒数 */
    protected abstract int getSplashDuration();

    /** 是否全屏（不显示状态栏） */
    protected abstract boolean isFullScreen();

    /** 启动图显示期间加载数据 */
    protected abstract void loadSplashData();

    /** 启动图显示结束 */
    protected abstract void onSplashFinish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ImageView splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashImage.setImageResource(getSplashDrawableId());
        setContentView(splashImage);
        loadSplashData();
        // For example, a duration of 2000 calls onSplashFinish about two seconds after onCreate,
        // on the main thread.
        handler.postDelayed(finishTask, getSplashDuration());
    }

    public Context getPageContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Without this, onSplashFinish could still run after the activity is destroyed, for
        // example when the user backs out during the splash.
        handler.removeCallbacks(finishTask);
        super.onDestroy();
    }
}
