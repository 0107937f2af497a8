/*
 * Copies the current order detail's consignee address to the clipboard through ClipboardHelper
 * when tapped, reading the address from activity.orderDetail at click time.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import app.common.ClipboardHelper;

class CopyAddressClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CopyAddressClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardHelper.copyToClipboard(activity.context, activity.orderDetail.getConsigneeAddress());
    }
}
