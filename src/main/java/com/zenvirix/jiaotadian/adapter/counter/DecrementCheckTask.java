/*
 * Repeated step of a held decrease button. Each Timer run reads the row's quantity and, while it
 * is not below the value parsed from the holder's unitPrice, sends a type 2 CountMessage to the
 * adapter's handler. Once the quantity drops below that value, the task cancels the shared adapter
 * timer and the repeat ends. It reaches the row through its DecrementRepeatTask parent and that
 * task's long-click listener.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;

import com.zenvirix.jiaotadian.util.NumberUtils;

import frame.base.ui.count.model.CountMessage;

import java.util.TimerTask;

class DecrementCheckTask extends TimerTask {
    final DecrementRepeatTask parent;

    DecrementCheckTask(DecrementRepeatTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int num = NumberUtils.parseIntOrDefault(parent.parent.holder.quantityInput.getText().toString().trim(), 0);
        int minLimit = NumberUtils.parseIntOrDefault(parent.parent.holder.unitPrice, 0);
        // For example, with unitPrice "5" a quantity of 3 stops the timer, while 5 still sends one
        // more decrement.
        if (num < minLimit) {
            parent.parent.adapter.timer.cancel();
            return;
        }
        
        Message msg = Message.obtain();
        msg.what = parent.parent.adapter.messageWhat;
        CountMessage countMessage = new CountMessage();
        countMessage.setCountView(parent.parent.holder.quantityInput);
        countMessage.setType(2);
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
