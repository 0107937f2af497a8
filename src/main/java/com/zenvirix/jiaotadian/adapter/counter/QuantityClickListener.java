/*
 * On a click, wraps the row's quantity input, item, itemId string, select layout and views in a
 * FormViewRefs of type 1. It sends this under the adapter's updateWhat, and UpdateHandler parses
 * the itemId string as the step to raise or set the count. DelayedUpdateTask builds the same
 * message.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;
import android.view.View;

import app.goods.model.FormViewRefs;

class QuantityClickListener implements View.OnClickListener {
    final SpecEditAdapter adapter;
    final SpecEditAdapter.ViewHolder holder;

    QuantityClickListener(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        // Message.obtain takes a message from the global pool instead of allocating one per click.
        Message msg = Message.obtain();
        msg.what = this.adapter.updateWhat;
        FormViewRefs refs = new FormViewRefs();
        refs.setEditText(this.holder.quantityInput);
        refs.setType(1);
        refs.setDetail(this.holder.item);
        refs.setText(this.holder.itemId);
        refs.setContainer(this.holder.selectLayout);
        refs.setImageView(this.holder.discountIcon);
        refs.setTitleView(this.holder.stockText);
        refs.setTagLayout(this.holder.tagFlow);
        refs.setSubtitleView(this.holder.priceText);
        msg.obj = refs;
        this.adapter.handler.sendMessage(msg);
    }
}
