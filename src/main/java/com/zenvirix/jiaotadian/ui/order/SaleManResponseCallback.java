/*
 * Handles the reply to the order's salesman contact lookup on the order detail screen. On code 100
 * it shows the salesman chat and phone row and attaches chat and call listeners that hold the
 * chosen contact. An empty body, any other code or an error hides that row.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

class SaleManResponseCallback extends HttpCallback {
    final OrderDetailActivity activity;

    SaleManResponseCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String object) {
        if (TextUtils.isEmpty(object)) {
            this.activity.linearChatPhoneSaleMan.setVisibility(View.GONE);
            return;
        }
        CustomerServiceInfo serviceInfo = new CustomerServiceInfo(object);
        if (serviceInfo.getCode() == 100) {
            // The row is made visible explicitly, so a later successful load shows it again after
            // an earlier failure hid it.
            this.activity.linearChatPhoneSaleMan.setVisibility(View.VISIBLE);
            serviceInfo.parseUsers();
            CustomerServiceInfo target = serviceInfo.getTarget();
            CustomerServiceInfo service = serviceInfo.getService();
            // Fall back to the service account when no target user is assigned
            if (target == null || TextUtils.isEmpty(target.getUserId()) || target.getUserId().equals("0")) {
                target = service;
            }
            // Each success replaces the previous listeners, so both buttons act on the most recent
            // contact.
            this.activity.chatRelativeSaleMan.setOnClickListener(new ChatSaleManClickListener(this, target));
            this.activity.callRelativeSaleMan.setOnClickListener(new CallSaleManClickListener(this, target));
            return;
        }
        this.activity.linearChatPhoneSaleMan.setVisibility(View.GONE);
    }

    @Override
    public void onError(int statusCode, String object) {
        this.activity.linearChatPhoneSaleMan.setVisibility(View.GONE);
    }
}
