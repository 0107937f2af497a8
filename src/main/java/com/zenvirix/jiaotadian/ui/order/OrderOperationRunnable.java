package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * action 1 cancels the order, 2 confirms receipt and any other value deletes it. The handler gets
 * message 1 on success.
 */
class OrderOperationRunnable implements Runnable {
    final StoreOrderDetailActivity activity;
    final int action;
    final String orderId;

    OrderOperationRunnable(StoreOrderDetailActivity activity, int n, String string) {
        this.activity = activity;
        action = n;
        orderId = string;
    }

    @Override
    public void run() {
        String string;
        if (action == 1) {
            string = OrderApi.abolishOrder(orderId);
        } else if (action == 2) {
            string = OrderApi.affirmCollectCargo(orderId, UserUtils.getUserId(this.activity.getPageContext()));
        } else {
            string = OrderApi.deleteOrder(orderId);
        }
        int n = JsonParser.getCode(string);
        String string2 = ResponseHandler.getMessageText(string);
        if (100 == n) {
            // A successful delete sends arg1 as 1 instead of the code 100, so the handler can tell
            // a delete apart from other actions.
            if (3 == action) {
                ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 1, 1, string2);
            } else {
                ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 1, n, string2);
            }
        } else {
            ResponseHandler.sendMessage(this.activity.getHandler(), n, string2);
        }
    }
}
