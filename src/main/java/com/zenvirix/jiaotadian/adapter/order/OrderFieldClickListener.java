/*
 * Copies the bound order's tracking number to the clipboard through ClipboardHelper with the
 * adapter's context; OrderAdapter attaches it to each card's copy icon.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import com.zenvirix.jiaotadian.order.OrderInfo;
import app.common.ClipboardHelper;

class OrderFieldClickListener implements View.OnClickListener {
    final OrderAdapter orderAdapter;
    final OrderInfo order;

    OrderFieldClickListener(OrderAdapter orderAdapter, OrderInfo order) {
        this.orderAdapter = orderAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        ClipboardHelper.copyToClipboard(orderAdapter.context, order.getTrackingNo());
    }
}
