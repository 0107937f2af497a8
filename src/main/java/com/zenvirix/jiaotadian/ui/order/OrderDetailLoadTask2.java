package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;

/**
 * Loads the order detail off the UI thread and reports the result code to the activity's handler
 * as message 0.
 */
class OrderDetailLoadTask2 implements Runnable {
    final OrderDetailActivity activity;

    OrderDetailLoadTask2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int nCode;
        String strInfo = OrderApi.getOrderDetail(this.activity.getIntent().getStringExtra("orderId"));
        nCode = JsonParser.getCode(strInfo);
        // Only code 100 replaces orderInfo; on any other code the previous value stays and the
        // handler sees the code.
        if (100 == nCode) {
            OrderDetailInfo orderInfo = new OrderDetailInfo(strInfo);
            orderInfo.parse();
            this.activity.orderDetail = orderInfo;
        }
        ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 0, nCode, "");
    }
}
