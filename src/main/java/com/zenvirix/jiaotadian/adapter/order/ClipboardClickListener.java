/*
 * On click, reads the order's sn at that moment and passes it, together with the adapter's
 * context, to ClipboardHelper.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;

import com.zenvirix.jiaotadian.order.OrderInfo;

/**
 * Copies the order number of a store order row to the clipboard.
 */
class ClipboardClickListener implements View.OnClickListener {
    final StoreOrderListAdapter adapter;
    final OrderInfo order;

    ClipboardClickListener(StoreOrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // getOrderSn is read at click time, so any change made to the order after binding is what
        // gets copied.
        ClipboardHelper.copyToClipboard(adapter.context, order.getOrderSn());
    }
}
