/*
 * Handles a tap on OrderDetailAdapter's phone button by copying the order number returned by
 * getOrderSn to the clipboard, using the adapter's public context.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;
import com.zenvirix.jiaotadian.order.OrderInfo;

class OrderPhoneClickListener implements View.OnClickListener{
    final OrderDetailAdapter owner;
    final OrderInfo order;
    OrderPhoneClickListener(OrderDetailAdapter owner,OrderInfo order){
        this.owner = owner;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // The OrderInfo is fixed at bind time. A later bind of the same row installs a new
        // listener that holds the new order.
        ClipboardHelper.copyToClipboard(owner.context,
                order.getOrderSn());
    }
}
