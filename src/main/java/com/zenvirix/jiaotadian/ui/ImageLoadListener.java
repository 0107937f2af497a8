/*
 * Relays image-view events to the hosting UCropActivity. Scale and rotation values go to its text
 * setters. A finished load fades the crop view in over 300 ms, makes the blocking view
 * non-clickable, clears showLoader and refreshes the menu. A failed load reports the error and
 * closes the activity.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.animation.AccelerateInterpolator;

import com.yalantis.ucrop.view.TransformImageView;

/**
 * 图片加载回调实现类
 * 用于响应加载完成、失败、旋转和缩放变化
 */
class ImageLoadListener implements TransformImageView.TransformImageListener {
    /** 持有宿主Activity引用 */
    final UCropActivity activity;

    /**
     * 构造函数
     * @param activity 宿主Activity实例
     */
    ImageLoadListener(UCropActivity activity) {
        this.activity = activity;
    }

    /** 缩放比例变化回调 */
    @Override
    public void onScale(float f) {
        activity.setScaleText(f);
    }

    /** 旋转角度变化回调 */
    @Override
    public void onRotate(float f) {
        activity.setAngleText(f);
    }

    /**
     * 加载完成回调
     * 设置控件透明度动画、禁用点击、重置加载标记并刷新菜单
     */
    @Override
    public void onLoadComplete() {
        activity.cropView.animate().alpha(1.0F).setDuration(300L).setInterpolator(new AccelerateInterpolator());
        activity.blockingView.setClickable(false);
        activity.showLoader = false;
        activity.refreshOptionsMenu();
    }

    /** 加载失败回调，回传错误并关闭Activity */
    @Override
    public void onLoadFailure(Exception e) {
        activity.setResultError(e);
        activity.finish();
    }
}
