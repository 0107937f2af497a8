/*
 * Starts an auto-repeat increment when a row's increase button is held, by creating the adapter's
 * shared timer and scheduling IncrementRepeatTask. Returning true consumes the long press, so no
 * tap increment follows on release.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.View;

import java.util.Timer;

class IncrementLongClickListener implements View.OnLongClickListener {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.CartViewHolder holder;

    IncrementLongClickListener(SpecSelectAdapter adapter, SpecSelectAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.timer = new Timer();
        adapter.timer.schedule(new IncrementRepeatTask(this), 0, adapter.initialDelay);
        return true;
    }
}
