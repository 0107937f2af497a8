/*
 * Copies the store order's consignee, address and phone to the clipboard as one string when
 * tapped.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import app.common.ClipboardHelper;

class CopyInfoClickListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;

    CopyInfoClickListener(StoreOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The three parts are joined with no separator, so name N, address A and phone T become
        // "NAT".
        ClipboardHelper.copyToClipboard(activity.context, activity.orderDetail.getConsignee() + activity.orderDetail.getAddress() + activity.orderDetail.getConsigneeTel());
    }
}
