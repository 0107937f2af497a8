/*
 * Loads one order's details for the orderId extra of StoreOrderDetailActivity's intent and reports
 * the response code to its handler.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class OrderDetailLoadRunnable implements Runnable {
    final StoreOrderDetailActivity activity;

    OrderDetailLoadRunnable(StoreOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String string = OrderApi.getOrderDetail(this.activity.getIntent()
                .getStringExtra("orderId"));
        int n = JsonParser.getCode(string);
        if (100 == n) {
            StoreOrderDetailActivity orderDetailActivity = this.activity;
            // orderDetail is replaced only for code 100 and only after parse() returns; otherwise
            // the previous value stays.
            OrderDetailInfo orderDetail = new OrderDetailInfo(string);
            orderDetail.parse();
            orderDetailActivity.orderDetail = orderDetail;
        }
        // Sent for every outcome with 0 and the response code, so the handler must use the code to
        // tell whether orderDetail was refreshed.
        ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 0, n, "");
    }
}
