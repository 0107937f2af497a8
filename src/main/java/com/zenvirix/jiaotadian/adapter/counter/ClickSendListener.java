/*
 * Handles a plain click on a row's buttonLayout by posting one type-2 FormViewRefs message to the
 * adapter's handler, carrying the row's item, itemId and the views the handler updates.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;
import android.view.View;

import app.goods.model.FormViewRefs;

class ClickSendListener implements View.OnClickListener {

    final SpecEditAdapter.ViewHolder holder;
    final SpecEditAdapter adapter;

    ClickSendListener(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Message.obtain reuses a pooled Message, and what is set to adapter.updateWhat so
        // onDetachedFromRecyclerView can remove any pending ones.
        Message msg = Message.obtain();
        msg.what = adapter.updateWhat;
        FormViewRefs refs = new FormViewRefs();
        refs.setEditText(holder.quantityInput);
        refs.setType(2);
        refs.setDetail(holder.item);
        refs.setText(holder.itemId);
        refs.setContainer(holder.selectLayout);
        refs.setImageView(holder.discountIcon);
        refs.setTitleView(holder.stockText);
        refs.setTagLayout(holder.tagFlow);
        refs.setSubtitleView(holder.priceText);
        msg.obj = refs;
        adapter.handler.sendMessage(msg);
    }
}
