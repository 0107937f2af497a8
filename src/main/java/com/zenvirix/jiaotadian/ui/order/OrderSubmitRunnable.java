package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;

/**
 * Runs off the UI thread and deletes goods from the shown order. A code of 100 is reported to the
 * activity as message 2; any other code is passed on as it came.
 */
class OrderSubmitRunnable implements Runnable {
    final StoreOrderDetailActivity activity;
    final String orderId;

    OrderSubmitRunnable(StoreOrderDetailActivity activity, String string) {
        this.activity = activity;
        orderId = string;
    }

    @Override
    public void run() {
        // Reads orderDetail at run time, so the detail must already be loaded before this task is
        // started.
        String string = OrderApi.deleteOrderGoods(this.activity.orderDetail.getOrderId(),
                orderId, this.activity.orderType, this.activity.orderId);
        int n = JsonParser.getCode(string);
        String string2 = ResponseHandler.getMessageText(string);
        if (100 == n) {
            ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 2, n, string2);
        } else {
            ResponseHandler.sendMessage(this.activity.getHandler(), n, string2);
        }
    }
}
