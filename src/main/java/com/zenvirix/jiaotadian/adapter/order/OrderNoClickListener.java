/*
 * When clicked, copies the order number returned by getOrderSn to the clipboard, using the owning
 * OrderListAdapter's context.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;
import com.zenvirix.jiaotadian.order.OrderInfo;

class OrderNoClickListener implements View.OnClickListener{
    final OrderListAdapter adapter;
    final OrderInfo order;
    OrderNoClickListener(OrderListAdapter adapter,OrderInfo order){
        this.adapter = adapter;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // The number is taken from the held OrderInfo when the click happens, not when the
        // listener is built.
        ClipboardHelper.copyToClipboard(adapter.context,
                order.getOrderSn());
    }
}
