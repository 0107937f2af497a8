/*
 * Stops the adapter's shared repeat timer when a touch on a row's cardLayout ends or is cancelled,
 * ending any long-press repeat.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchCancelListener implements View.OnTouchListener {

    final SpecEditAdapter adapter;

    ItemTouchCancelListener(SpecEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (adapter.timer != null) adapter.timer.cancel();
        }
        // Returning false leaves the event unconsumed, so click and long-click detection still
        // run.
        return false;
    }
}
