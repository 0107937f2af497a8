/*
 * Runs on a worker thread. It fetches the order named by the "orderId" extra and parses it into
 * the activity's orderDetail. When that succeeds, it picks the chat partner for the contact
 * button. Both fields are written before message 0 is sent, so the handler can read them safely.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;

/**
 * Loads the order detail off the UI thread and reports the result code to the activity's handler
 * as message 0.
 */
class OrderDetailAndServiceLoadTask implements Runnable {
    final OrderDetailActivity activity;

    OrderDetailAndServiceLoadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int nCode;
        // A blocking network call, so this must never run on the main thread.
        String strInfo = OrderApi.getOrderDetail(this.activity.getIntent().getStringExtra("orderId"));
        nCode = JsonParser.getCode(strInfo);
        // Only code 100 replaces orderInfo; on any other code the previous value stays and the
        // handler sees the code.
        if (100 == nCode) {
            OrderDetailInfo orderInfo = new OrderDetailInfo(strInfo);
            orderInfo.parse();
            this.activity.orderDetail = orderInfo;
            // 联系客服 reaches the order's chat target, or the service account when it has none
            CustomerServiceInfo chat = new CustomerServiceInfo(ChatApi.getSceneChatTarget(2, orderInfo.getOrderId()));
            // If the chat lookup fails, customerService keeps its earlier value even though the
            // order itself loaded.
            if (chat.getCode() == 100) {
                chat.parseData();
                CustomerServiceInfo target = chat.getTarget();
                // A target whose user id is null, empty or "0" counts as none, and the service
                // account is used instead.
                this.activity.customerService = target == null || TextUtils.isEmpty(target.getUserId()) || target.getUserId().equals("0")
                        ? chat.getService() : target;
            }
        }
        // Sent on every path, with the result code as the argument, so the handler alone decides
        // between success and failure.
        ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 0, nCode, "");
    }
}
