/*
 * Starts an auto-repeat decrement when a row's decrease button is held. It does nothing if the
 * quantity is already below the value parsed from unitPrice. Otherwise it creates the adapter's
 * shared timer and schedules DecrementRepeatTask, which then hands over to the check task.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.View;

import com.zenvirix.jiaotadian.util.NumberUtils;

import java.util.Timer;

class DecrementLongClickListener implements View.OnLongClickListener {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.CartViewHolder holder;

    DecrementLongClickListener(SpecSelectAdapter adapter, SpecSelectAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int num = NumberUtils.parseIntOrDefault(holder.quantityInput.getText().toString().trim(), 0);
        int minLimit = NumberUtils.parseIntOrDefault(holder.unitPrice, 0);
        if (num < minLimit) {
            return false;
        }
        adapter.timer = new Timer();
        adapter.repeatCount = 0;
        adapter.timer.schedule(new DecrementRepeatTask(this), 0, adapter.initialDelay);
        // Returning true consumes the long press, so releasing the button does not also fire the
        // tap listener's decrement.
        return true;
    }
}
