package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import frame.base.ui.count.model.CountMessage;

/**
 * A single tap posts one type-2 message, stepping down by minCount; the handler sets the floor.
 */
class DecrementClickListener implements View.OnClickListener {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.ItemHolder holder;

    DecrementClickListener(SpecSelectAdapter adapter, SpecSelectAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The decrement rules based on stock and zero are applied in the handler, not in this
        // listener.
        Message msg = Message.obtain();
        msg.what = adapter.messageWhat;
        CountMessage countMessage = new CountMessage();
        countMessage.setCountView(holder.countView);
        countMessage.setType(2);
        countMessage.setSku(holder.sku);
        countMessage.setLimit(holder.minCount);
        countMessage.setItemView(holder.itemView);
        countMessage.setUnit(holder.unitText);
        countMessage.setPriceView((TextView) holder.priceView);
        countMessage.setStockView(holder.stockView);
        countMessage.setSelected(holder.selected);
        msg.obj = countMessage;
        adapter.handler.sendMessage(msg);
    }
}
