/*
 * Repeating task that takes over from SecondCountTask. Each run reads the row's quantity input and
 * itemId, posts a type-2 message while the quantity is at least itemId, and cancels the shared
 * timer once it falls below.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;

import app.goods.model.FormViewRefs;

import com.zenvirix.jiaotadian.util.NumberUtils;

import java.util.TimerTask;

class PriceCheckTask extends TimerTask {

    final SecondCountTask owner;

    PriceCheckTask(SecondCountTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        int current = NumberUtils.parseIntOrDefault(owner.owner.holder.quantityInput.getText().toString().trim(), 0);
        int itemId = NumberUtils.parseIntOrDefault(owner.owner.holder.itemId, 0);

        // Example: input "3" with itemId "1" posts a message, while input "0" with itemId "1"
        // stops the repeat, as does an empty input that falls back to 0 against a positive itemId.
        if (current >= itemId) {
            Message msg = Message.obtain();
            msg.what = owner.owner.adapter.updateWhat;
            FormViewRefs refs = new FormViewRefs();
            refs.setEditText(owner.owner.holder.quantityInput);
            refs.setType(2);
            refs.setDetail(owner.owner.holder.item);
            refs.setText(owner.owner.holder.itemId);
            refs.setContainer(owner.owner.holder.selectLayout);
            refs.setImageView(owner.owner.holder.discountIcon);
            refs.setTitleView(owner.owner.holder.stockText);
            refs.setTagLayout(owner.owner.holder.tagFlow);
            refs.setSubtitleView(owner.owner.holder.priceText);
            msg.obj = refs;
            owner.owner.adapter.handler.sendMessage(msg);
        } else {
            owner.owner.adapter.timer.cancel();
        }
    }
}
