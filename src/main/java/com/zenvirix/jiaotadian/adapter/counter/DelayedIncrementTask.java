/*
 * Repeated step of a held increase button. Each run sends a type 1 CountMessage for the holder's
 * row to the adapter's handler, which raises the count by the step parsed from unitPrice. It
 * reaches the row through its IncrementRepeatTask parent and that task's long-click listener. It
 * has no stop condition of its own and runs until the shared timer is cancelled.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;

import frame.base.ui.count.model.CountMessage;

import java.util.TimerTask;

class DelayedIncrementTask extends TimerTask {
    final IncrementRepeatTask parent;

    DelayedIncrementTask(IncrementRepeatTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = parent.parent.adapter.messageWhat;
        CountMessage countMessage = new CountMessage();
        countMessage.setCountView(parent.parent.holder.quantityInput);
        countMessage.setType(1);
        countMessage.setSku(parent.parent.holder.item);
        countMessage.setLimit(parent.parent.holder.unitPrice);
        countMessage.setItemView(parent.parent.holder.addRow);
        countMessage.setUnit(parent.parent.holder.priceText);
        countMessage.setPriceView(parent.parent.holder.originalPrice);
        countMessage.setStockView(parent.parent.holder.hintText);
        countMessage.setSelected(parent.parent.holder.item.isEnabled());
        msg.obj = countMessage;
        parent.parent.adapter.handler.sendMessage(msg);
    }
}
