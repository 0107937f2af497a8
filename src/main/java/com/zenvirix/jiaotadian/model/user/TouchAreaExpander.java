/*
 * Enlarges the tappable area of CustomerPoolActivity's clear button through a TouchDelegate
 * installed on the button's parent. getHitRect gives the button's laid-out bounds in parent
 * coordinates. If it runs before layout those bounds are zero-sized.
 */
package com.zenvirix.jiaotadian.model.user;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpander implements Runnable {
    final CustomerPoolActivity activity;
    TouchAreaExpander(CustomerPoolActivity act) {
        this.activity = act;
    }
    @Override
    public void run() {
        Rect touchRect = new Rect();
        activity.clearButton.getHitRect(touchRect);

        // Raw pixels, not density-scaled: a hit rect of (10, 10, 50, 50) becomes (-190, -190, 250,
        // 250).
        int extraSpace = 200; // 增加200像素点击区域
        touchRect.top -= extraSpace;
        touchRect.bottom += extraSpace;
        touchRect.left -= extraSpace;
        touchRect.right += extraSpace;

        TouchDelegate touchDelegate = new TouchDelegate(touchRect, activity.clearButton);
        // Make sure the parent is a View before setting the touch delegate
        if (View.class.isInstance(activity.clearButton.getParent())) {
            ((View) activity.clearButton.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
