/*
 * Copies the order's contact phone number to the clipboard when the view is clicked, using the
 * context of the OrderListAdapter that owns it.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;
import com.zenvirix.jiaotadian.order.OrderInfo;

class CallPhoneListener implements View.OnClickListener{
    final OrderListAdapter adapter;
    final OrderInfo order;
    CallPhoneListener(OrderListAdapter adapter,OrderInfo order){
        this.adapter = adapter;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // The phone number is read from the held OrderInfo at click time, not when the listener is
        // created.
        ClipboardHelper.copyToClipboard(adapter.context,
                order.getContactPhone());
    }
}
