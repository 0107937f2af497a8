/*
 * Copies an order's buyer phone number to the clipboard when the copy-phone icon in an order row
 * is tapped, using the adapter's context.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;

import com.zenvirix.jiaotadian.order.OrderInfo;

class CopyPhoneClickListener implements View.OnClickListener {
    final StoreOrderListAdapter adapter;
    final OrderInfo order;

    CopyPhoneClickListener(StoreOrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // The phone is read when the tap happens, from the order this row was bound to.
        ClipboardHelper.copyToClipboard(this.adapter.context, this.order.getBuyerPhone());
    }
}
