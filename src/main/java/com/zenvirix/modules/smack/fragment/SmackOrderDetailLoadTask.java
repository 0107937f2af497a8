/*
 * Runs on a worker thread and fetches the detail JSON for one order. On code 100 it parses the
 * JSON into the fragment's orderInfo and posts message 1 to the fragment's messageHandler.
 * Otherwise it posts message 2, with the server message from the same JSON in obj.
 */
package com.zenvirix.modules.smack.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;

/**
 * 加载订单详情线程类
 */
class SmackOrderDetailLoadTask implements Runnable {
    final String orderId;
    final SmackOrderDetailFragment fragment;

    SmackOrderDetailLoadTask(SmackOrderDetailFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String json = OrderApi.getOrderDetail(orderId);
        if (100 == JsonParser.getCode(json)) {
            fragment.orderInfo = new OrderDetailInfo(json);
            fragment.orderInfo.parse();
            message.what = 1;
        } else {
            message.what = 2;
            // Parsed only to read the error message; fragment.orderInfo keeps its earlier value.
            OrderDetailInfo failedInfo = new OrderDetailInfo(json);
            message.obj = failedInfo.getMessage();
        }
        fragment.messageHandler.sendMessage(message);
    }
}
