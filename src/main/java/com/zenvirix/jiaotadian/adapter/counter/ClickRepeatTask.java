/*
 * Timer task started by a long-press on a row's cardLayout. Each run posts a type-1 FormViewRefs
 * message describing the row to the adapter's handler. The first run swaps the adapter's timer for
 * one that drives DelayedUpdateTask every repeatInterval ms.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;

import app.goods.model.FormViewRefs;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends one increment after a long-press, then hands over to a task repeating every repeatInterval ms.
 */
class ClickRepeatTask extends TimerTask {

    final LongClickStarter owner;

    ClickRepeatTask(LongClickStarter starter) {
        this.owner = starter;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = owner.adapter.updateWhat;
        FormViewRefs refs = new FormViewRefs();
        refs.setEditText(owner.holder.quantityInput);
        refs.setType(1);
        refs.setDetail(owner.holder.item);
        refs.setText(owner.holder.itemId);
        refs.setContainer(owner.holder.selectLayout);
        refs.setImageView(owner.holder.discountIcon);
        refs.setTitleView(owner.holder.stockText);
        refs.setTagLayout(owner.holder.tagFlow);
        refs.setSubtitleView(owner.holder.priceText);
        msg.obj = refs;
        owner.adapter.handler.sendMessage(msg);

        // With pressCount at 0, this run raises it to 1, so the handover happens right after the
        // first message. Cancelling the timer from inside its own task makes this the task's last
        // run.
        owner.adapter.pressCount++;
        if (owner.adapter.pressCount == 1) {
            owner.adapter.timer.cancel();
            owner.adapter.pressCount = 0;
            owner.adapter.timer = new Timer();
            DelayedUpdateTask delayed = new DelayedUpdateTask(this);
            owner.adapter.timer.schedule(delayed, 0, owner.adapter.repeatInterval);
        }
    }
}
