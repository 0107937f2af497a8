/*
 * Fetches the chat contacts for the order passed in the intent as "orderId" and stores them on the
 * detail activity. It then reports through the activity's handler with message 14 on success or 15
 * otherwise. The request runs synchronously on the thread that runs this task.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;

class OrderDetailLoadTask implements Runnable {
    final StoreOrderDetailActivity activity;

    OrderDetailLoadTask(StoreOrderDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String orderId = activity.getIntent().getStringExtra("orderId");
        String data = ChatApi.getSceneChatTarget(2, orderId);
        CustomerServiceInfo model = new CustomerServiceInfo(data);
        // The fields are assigned only on code 100, and before the message is sent, so a handler
        // reacting to 14 sees them. On failure they keep their earlier values.
        if (model.getCode() == 100) {
            msg.what = 14;
            model.parseData();
            activity.serviceInfoFirst = model;
            activity.serviceInfoSecond = activity.serviceInfoFirst.getTarget();
            activity.serviceInfoThird = activity.serviceInfoFirst.getService();
            // fall back to the platform target when the store target has no valid id
            if (activity.serviceInfoSecond == null || TextUtils.isEmpty(activity.serviceInfoSecond.getUserId()) || activity.serviceInfoSecond.getUserId().equals("0")) {
                activity.serviceInfoSecond = activity.serviceInfoThird;
            }
        } else {
            msg.what = 15;
        }
        activity.sendHandlerMessage(msg);
    }
}
