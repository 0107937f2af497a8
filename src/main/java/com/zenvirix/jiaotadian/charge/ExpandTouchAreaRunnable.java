/*
 * Enlarges the touch area of ChargeRecordActivity's clear icon by 200 pixels on every side. It
 * does this by putting a TouchDelegate on the icon's parent, so taps near the small icon still
 * reach it.
 */
package com.zenvirix.jiaotadian.charge;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩充点击区域任务
 */
class ExpandTouchAreaRunnable implements Runnable {
    final ChargeRecordActivity activity;

    ExpandTouchAreaRunnable(ChargeRecordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Rect bounds = new Rect();
        // getHitRect gives the icon's bounds in its parent's coordinates, which is the frame
        // TouchDelegate expects. The bounds only mean something after the icon has been laid out.
        activity.clearIcon.getHitRect(bounds);
        final int margin = 200;
        // 上下两边扩大200个像素
        bounds.top -= margin;
        bounds.bottom += margin;
        // 左右两边扩大200个像素
        bounds.left -= margin;
        bounds.right += margin;
        TouchDelegate touchDelegate = new TouchDelegate(bounds, activity.clearIcon);
        // The delegate is installed only when the parent is a View. Otherwise the touch area stays
        // unchanged.
        if (View.class.isInstance(activity.clearIcon.getParent())) {
            ((View) activity.clearIcon.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
