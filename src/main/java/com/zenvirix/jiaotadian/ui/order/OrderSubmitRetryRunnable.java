package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;

/**
 * Does the same delete request as OrderSubmitRunnable and reports in the same way. A code of 100
 * becomes message 2; any other code is forwarded with the server text.
 */
class OrderSubmitRetryRunnable implements Runnable {
    final StoreOrderDetailActivity activity;
    final String orderId;

    OrderSubmitRetryRunnable(StoreOrderDetailActivity activity, String string) {
        this.activity = activity;
        orderId = string;
    }

    @Override
    public void run() {
        // orderDetail is read at run time and must not be null when the thread starts.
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
