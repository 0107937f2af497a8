/*
 * Starts the cardLayout long-press repeat. A new Timer, stored as the adapter's shared timer, runs
 * ClickRepeatTask at once and then every repeatDelay ms.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.View;

import java.util.Timer;

class LongClickStarter implements View.OnLongClickListener {

    final SpecEditAdapter.ViewHolder holder;
    final SpecEditAdapter adapter;

    LongClickStarter(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.timer = new Timer();
        ClickRepeatTask task = new ClickRepeatTask(this);
        adapter.timer.schedule(task, 0, adapter.repeatDelay);
        // Returning true consumes the long-press, so the click listener does not also fire on
        // release.
        return true;
    }
}
