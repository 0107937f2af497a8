package com.zenvirix.module.address.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩大点击区的任务
 */
class ExpandTouchAreaTask implements Runnable{
    final UserAddressListActivity activity;


    /**
     * Runs as a posted task so the button already has its laid-out bounds when its hit rect is
     * read.
     */
    ExpandTouchAreaTask(UserAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Rect rect= new Rect();

        //设置clear的点击区域
        activity.clearButton.getHitRect(rect);
        // Grows the hit rect by 200 px on every side, so a 40x40 button answers touches in a
        // 440x440 area.
        rect.top -= 200;    // increase top hit area
        rect.bottom += 200; // increase bottom hit area
        rect.left -= 200;   // increase left hit area
        rect.right += 200;  // increase right hit area
        // The delegate is set only on a parent that is a View, and it replaces any delegate that
        // parent already held.
        TouchDelegate touchDelegate = new TouchDelegate(rect, activity.clearButton);
        // Sets the TouchDelegate on the parent view, such that touches
        // within the touch delegate
        // bounds are routed to the child.
        if (View.class.isInstance(activity.clearButton.getParent())) {
            ((View) activity.clearButton.getParent())
                    .setTouchDelegate(touchDelegate);
        }
    }
}
