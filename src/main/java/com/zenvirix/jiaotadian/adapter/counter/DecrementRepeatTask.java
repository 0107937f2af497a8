/*
 * First run of a held decrease. It sends one type 2 CountMessage to the adapter's handler and
 * counts the run in the adapter's repeatCount. On that first run it swaps the shared timer for a
 * new one, which runs DecrementCheckTask every repeatInterval milliseconds starting at once.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;
import android.util.Log;

import frame.base.ui.count.model.CountMessage;

import java.util.Timer;
import java.util.TimerTask;

class DecrementRepeatTask extends TimerTask {
    final DecrementLongClickListener parent;

    DecrementRepeatTask(DecrementLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = parent.adapter.messageWhat;
        CountMessage countMessage = new CountMessage();
        countMessage.setCountView(parent.holder.quantityInput);
        countMessage.setType(2);
        countMessage.setSku(parent.holder.item);
        countMessage.setLimit(parent.holder.unitPrice);
        countMessage.setItemView(parent.holder.addRow);
        countMessage.setUnit(parent.holder.priceText);
        countMessage.setPriceView(parent.holder.originalPrice);
        countMessage.setStockView(parent.holder.hintText);
        countMessage.setSelected(parent.holder.item.isEnabled());
        msg.obj = countMessage;
        parent.adapter.handler.sendMessage(msg);

        parent.adapter.repeatCount++;
        Log.e("countSecond=", parent.adapter.repeatCount + "");
        // 首次触发后改用连续间隔重新调度
        if (parent.adapter.repeatCount == 1) {
            // Cancelling the timer from inside its own task stops further runs of this task.
            // repeatCount goes back to 0, and the new timer is stored in the same adapter field so
            // the touch cancel listeners still stop it on release.
            parent.adapter.timer.cancel();
            parent.adapter.timer = null;
            parent.adapter.repeatCount = 0;
            parent.adapter.timer = new Timer();
            parent.adapter.timer.schedule(new DecrementCheckTask(this), 0, parent.adapter.repeatInterval);
        }
    }
}
