/*
 * First run of a held increase. It sends one type 1 CountMessage to the adapter's handler and
 * bumps the adapter's repeatCount. When that count reaches 1, it replaces the shared timer with
 * one that runs DelayedIncrementTask every repeatInterval milliseconds, starting at once.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;

import frame.base.ui.count.model.CountMessage;

import java.util.Timer;
import java.util.TimerTask;

class IncrementRepeatTask extends TimerTask {
    final IncrementLongClickListener parent;

    IncrementRepeatTask(IncrementLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = parent.adapter.messageWhat;
        CountMessage countMessage = new CountMessage();
        countMessage.setCountView(parent.holder.quantityInput);
        countMessage.setType(1);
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
        // 首次触发后改用连续间隔重新调度
        if (parent.adapter.repeatCount == 1) {
            // Cancelling its own timer ends this task's runs. repeatCount is reset, and the new
            // timer goes into the same adapter field so that release still cancels it.
            parent.adapter.timer.cancel();
            parent.adapter.timer = null;
            parent.adapter.repeatCount = 0;
            parent.adapter.timer = new Timer();
            parent.adapter.timer.schedule(new DelayedIncrementTask(this), 0, parent.adapter.repeatInterval);
        }
    }
}
