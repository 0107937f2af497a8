/*
 * First timer task of a buttonLayout long-press. It reads the row's quantity and itemId and, while
 * the quantity is at least itemId, posts a type-2 FormViewRefs message. On its first posting run
 * it cancels the shared timer and schedules PriceCheckTask every repeatInterval ms, so the repeat
 * speeds up from repeatDelay. When the quantity falls below itemId it cancels the timer instead.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;
import android.util.Log;

import app.goods.model.FormViewRefs;

import com.zenvirix.jiaotadian.util.NumberUtils;

import java.util.Timer;
import java.util.TimerTask;

class SecondCountTask extends TimerTask {

    final TimerLongClickListener owner;

    SecondCountTask(TimerLongClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        int current = NumberUtils.parseIntOrDefault(owner.holder.quantityInput.getText().toString().trim(), 0);
        int itemId = NumberUtils.parseIntOrDefault(owner.holder.itemId, 0);

        if (current >= itemId) {
            Message msg = Message.obtain();
            msg.what = owner.adapter.updateWhat;
            FormViewRefs refs = new FormViewRefs();
            refs.setEditText(owner.holder.quantityInput);
            refs.setType(2);
            refs.setDetail(owner.holder.item);
            refs.setText(owner.holder.itemId);
            refs.setContainer(owner.holder.selectLayout);
            refs.setImageView(owner.holder.discountIcon);
            refs.setTitleView(owner.holder.stockText);
            refs.setTagLayout(owner.holder.tagFlow);
            refs.setSubtitleView(owner.holder.priceText);
            msg.obj = refs;
            owner.adapter.handler.sendMessage(msg);

            owner.adapter.pressCount++;
            Log.e("countSecond=", owner.adapter.pressCount + "");
            // TimerLongClickListener sets pressCount to 0, so this check passes on the first run
            // that posts. Cancelling from inside the running task makes it that task's last run.
            if (owner.adapter.pressCount == 1) {
                owner.adapter.timer.cancel();
                owner.adapter.pressCount = 0;
                owner.adapter.timer = new Timer();
                PriceCheckTask checkTask = new PriceCheckTask(this);
                owner.adapter.timer.schedule(checkTask, 0, owner.adapter.repeatInterval);
            }
        } else {
            owner.adapter.timer.cancel();
        }
    }
}
