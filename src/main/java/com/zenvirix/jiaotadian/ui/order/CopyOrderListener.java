/*
 * Copies the order's consignee, phone and address to the clipboard on click, then calls the
 * activity's radius with the order number when orderFlag is "1" and flagHandled is false.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;

import app.common.ClipboardHelper;

class CopyOrderListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CopyOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The three parts are joined with no separator between them.
        String content = activity.orderModel.getConsignee() + this.activity.orderModel.getConsigneeTel() + activity.orderModel.getAddressDetail();
        ClipboardHelper.copyToClipboard(this.activity.context, content);
        if (!TextUtils.isEmpty(activity.orderFlag) && activity.orderFlag.equals("1") && !activity.flagHandled) {
            activity.radius(activity.orderModel.getOrderSn());
        }

    }
}
