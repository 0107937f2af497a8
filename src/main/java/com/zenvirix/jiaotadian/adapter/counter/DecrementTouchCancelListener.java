/*
 * Stops any running auto-repeat by cancelling the adapter's shared timer when the finger lifts or
 * the gesture is cancelled.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.MotionEvent;
import android.view.View;

class DecrementTouchCancelListener implements View.OnTouchListener {
    final SpecSelectAdapter adapter;

    DecrementTouchCancelListener(SpecSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (adapter.timer != null) {
                adapter.timer.cancel();
            }
        }
        // Returning false lets the view still handle the touch, so its click and long-click
        // listeners keep working.
        return false;
    }
}
