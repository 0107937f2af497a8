/*
 * Fetches customer service info for the activity's customerId and reports the outcome through the
 * activity's handler as what 13 (code 100) or 14.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;

class CustomerInfoLoadTask implements Runnable {
    final CustomerInfoActivity activity;

    CustomerInfoLoadTask(CustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String sourceStr = ChatApi.getCustomerInfo(4, this.activity.customerId);
        CustomerServiceInfo response = new CustomerServiceInfo(sourceStr);
        if (response.getCode() == 100) {
            msg.what = 13;
            response.parseData();
            // Assigned before sendMessage, so the handler reading serviceInfo for what 13 finds it
            // already set.
            this.activity.serviceInfo = response;
        } else {
            msg.what = 14;
        }
        this.activity.handler.sendMessage(msg);
    }
}
