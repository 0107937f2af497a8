/*
 * Opens a chat with the order's salesman contact when the chat button is tapped.
 * SaleManResponseCallback builds it after the contact loads.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

class ChatSaleManClickListener implements View.OnClickListener {
    final SaleManResponseCallback adapter;
    final CustomerServiceInfo saleMan;

    ChatSaleManClickListener(SaleManResponseCallback callback, CustomerServiceInfo serviceInfo) {
        this.adapter = callback;
        this.saleMan = serviceInfo;
    }

    @Override
    public void onClick(View v) {
        // No phone number is needed to chat, so the only guard is that the signed-in user is not
        // the order's own salesman.
        if (this.adapter.activity.orderDetail.getSalesmanUserId().equals(UserUtils.getUserId(this.adapter.activity.context))) {
            ToastUtils.showToast(this.adapter.activity.context, "该订单所属业务员是你自己");
        } else {
            this.adapter.activity.openChat(this.saleMan);
        }
    }
}
