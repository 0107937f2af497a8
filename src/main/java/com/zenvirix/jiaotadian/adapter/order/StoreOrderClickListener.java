/*
 * When the attached view is clicked, copies to the clipboard the order number of the item captured
 * at construction, using the adapter's context.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;

import com.zenvirix.jiaotadian.order.OrderInfo;

class StoreOrderClickListener implements View.OnClickListener {

    final StoreOrderListAdapter adapter;
    final OrderInfo item;

    StoreOrderClickListener(StoreOrderListAdapter adapter, OrderInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ClipboardHelper.copyToClipboard(adapter.context, item.getOrderSn());
    }
}
