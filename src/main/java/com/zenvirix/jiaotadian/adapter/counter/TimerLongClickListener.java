/*
 * Starts the buttonLayout long-press repeat. It resets the shared pressCount, installs a new Timer
 * as the adapter's timer, and runs SecondCountTask immediately and then every repeatDelay ms until
 * it hands over.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.View;

import java.util.Timer;

class TimerLongClickListener implements View.OnLongClickListener {

    final SpecEditAdapter.ViewHolder holder;
    final SpecEditAdapter adapter;

    TimerLongClickListener(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.timer = new Timer();
        adapter.pressCount = 0;
        SecondCountTask countTask = new SecondCountTask(this);
        adapter.timer.schedule(countTask, 0, adapter.repeatDelay);
        return true;
    }
}
