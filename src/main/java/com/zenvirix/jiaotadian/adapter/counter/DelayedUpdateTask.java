/*
 * Timer task that, on each run, copies the owning task's row references into a FormViewRefs and
 * sends it to the adapter's handler. The count change therefore runs on the handler's thread, not
 * on the timer thread. The references are the quantity input, the item, the itemId string, the
 * select layout, the icon, the stock and price views and the tag flow.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;

import app.goods.model.FormViewRefs;

import java.util.TimerTask;

class DelayedUpdateTask extends TimerTask {
    final ClickRepeatTask task;

    DelayedUpdateTask(ClickRepeatTask task) {
        this.task = task;
    }

    public void run() {
        Message msg = Message.obtain();
        msg.what = this.task.owner.adapter.updateWhat;
        FormViewRefs refs = new FormViewRefs();
        refs.setEditText(this.task.owner.holder.quantityInput);
        // Type 1 is the branch UpdateHandler treats as an increase.
        refs.setType(1);
        refs.setDetail(this.task.owner.holder.item);
        refs.setText(this.task.owner.holder.itemId);
        refs.setContainer(this.task.owner.holder.selectLayout);
        refs.setImageView(this.task.owner.holder.discountIcon);
        refs.setTitleView(this.task.owner.holder.stockText);
        refs.setTagLayout(this.task.owner.holder.tagFlow);
        refs.setSubtitleView(this.task.owner.holder.priceText);
        msg.obj = refs;
        this.task.owner.adapter.handler.sendMessage(msg);
    }
}
