/*
 * Copies the bound order's delivery number to the clipboard through ClipboardHelper; OrderAdapter
 * attaches it to the phone icon only when that number is non-empty.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import com.zenvirix.jiaotadian.order.OrderInfo;
import app.common.ClipboardHelper;

class OrderSecondaryClickListener implements View.OnClickListener {
    final OrderAdapter orderAdapter;
    final OrderInfo order;

    OrderSecondaryClickListener(OrderAdapter orderAdapter, OrderInfo order) {
        this.orderAdapter = orderAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        ClipboardHelper.copyToClipboard(orderAdapter.context, this.order.getDeliveryNo());
    }
}
