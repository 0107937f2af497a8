/*
 * Returns true for every touch, so the view consumes all touch events and none reach views behind
 * it.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final BaseFragment fragment;

    TouchConsumeListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
