/*
 * On click, copies the order serial number from the activity's orderDetail to the clipboard
 * through ClipboardHelper.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import app.common.ClipboardHelper;

class StoreOrderCopyClickListener implements View.OnClickListener{
    final StoreOrderDetailActivity activity;
    StoreOrderCopyClickListener(StoreOrderDetailActivity a){activity=a;}


    @Override
    public void onClick(View view) {
        ClipboardHelper.copyToClipboard(activity.context, activity.orderDetail.getOrderSn());
    }

}
