/*
 * Fetches the chat contacts for the order named by the screen's "orderId" extra, using scene 2. On
 * code 100 it stores chatInfo, chatTarget and chatService on the detail screen and sends 14; on
 * any other code it sends 15 and leaves those fields unchanged.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;

class OrderSaleManLoadTask implements Runnable {
    final OrderDetailActivity activity;

    OrderSaleManLoadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        CustomerServiceInfo serviceInfo = new CustomerServiceInfo(ChatApi.getSceneChatTarget(2, this.activity.getIntent().getStringExtra("orderId")));
        if (serviceInfo.getCode() == 100) {
            // The fields are written before the message is sent, so whatever handles 14 can
            // already read them.
            msg.what = 14;
            serviceInfo.parseUsers();
            this.activity.chatInfo = serviceInfo;
            this.activity.chatTarget = this.activity.chatInfo.getTarget();
            this.activity.chatService = this.activity.chatInfo.getService();
            // Fall back to the service account when no target user is assigned
            if (this.activity.chatTarget == null || TextUtils.isEmpty(this.activity.chatTarget.getUserId()) || this.activity.chatTarget.getUserId().equals("0")) {
                // After this, chatTarget is null only if the service contact is null too.
                this.activity.chatTarget = this.activity.chatService;
            }
        } else {
            msg.what = 15;
        }
        this.activity.sendHandlerMessage(msg);
    }
}
