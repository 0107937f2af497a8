/*
 * Turns a single tap on a row's decrease button into one type 2 CountMessage for the adapter's
 * handler, which lowers the count by the step parsed from the holder's unitPrice. The message also
 * carries the row's views and the sku's current enabled flag, so the handler can update price,
 * highlight and selection.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;
import android.view.View;

import frame.base.ui.count.model.CountMessage;

class DecrementClickListener implements View.OnClickListener {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.CartViewHolder holder;

    DecrementClickListener(SpecSelectAdapter adapter, SpecSelectAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = adapter.messageWhat;
        CountMessage countMessage = new CountMessage();
        countMessage.setCountView(holder.quantityInput);
        countMessage.setType(2);
        countMessage.setSku(holder.item);
        countMessage.setLimit(holder.unitPrice);
        countMessage.setItemView(holder.addRow);
        countMessage.setUnit(holder.priceText);
        countMessage.setPriceView(holder.originalPrice);
        countMessage.setStockView(holder.hintText);
        countMessage.setSelected(holder.item.isEnabled());
        msg.obj = countMessage;
        adapter.handler.sendMessage(msg);
    }
}
