/*
 * Copies the order's contact phone number to the clipboard when clicked, using the owning
 * OrderListAdapter's context.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.common.ClipboardHelper;
import com.zenvirix.jiaotadian.order.OrderInfo;

class CopyPhoneListener implements View.OnClickListener{
    final OrderListAdapter adapter;
    final OrderInfo order;
    CopyPhoneListener(OrderListAdapter adapter,OrderInfo order){
        this.adapter = adapter;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // The value comes from the held OrderInfo at the moment of the click.
        ClipboardHelper.copyToClipboard(adapter.context,
                order.getContactPhone());
    }
}
