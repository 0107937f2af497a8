/*
 * Handles a tap on the salesman call button of the order detail screen. It is created by
 * SaleManResponseCallback once the contact is loaded, and reaches the screen's order, context and
 * dialer through that callback.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

class CallSaleManClickListener implements View.OnClickListener {
    final SaleManResponseCallback adapter;
    final CustomerServiceInfo saleMan;

    CallSaleManClickListener(SaleManResponseCallback callback, CustomerServiceInfo serviceInfo) {
        this.adapter = callback;
        this.saleMan = serviceInfo;
    }

    @Override
    public void onClick(View v) {
        // The self check runs before the phone check, so a salesman on their own order sees that
        // message even when the number is empty.
        if (this.adapter.activity.orderDetail.getSalesmanUserId().equals(UserUtils.getUserId(this.adapter.activity.context))) {
            ToastUtils.showToast(this.adapter.activity.context, "该订单所属业务员是你自己");
        } else if (TextUtils.isEmpty(this.saleMan.getPhone())) {
            ToastUtils.showToast(this.adapter.activity.context, "号码为空");
        } else {
            this.adapter.activity.callPhone(this.saleMan.getPhone());
        }
    }
}
