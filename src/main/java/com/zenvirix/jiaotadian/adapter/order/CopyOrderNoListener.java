/*
 * Copies the order number returned by getOrderSn to the clipboard when clicked, using the context
 * of the owning OrderListAdapter.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;
import com.zenvirix.jiaotadian.order.OrderInfo;

class CopyOrderNoListener implements View.OnClickListener{
    final OrderListAdapter adapter;
    final OrderInfo order;
    CopyOrderNoListener(OrderListAdapter adapter,OrderInfo order){
        this.adapter = adapter;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // The number is read from the held OrderInfo at click time.
        ClipboardHelper.copyToClipboard(adapter.context, order.getOrderSn());
    }
}
