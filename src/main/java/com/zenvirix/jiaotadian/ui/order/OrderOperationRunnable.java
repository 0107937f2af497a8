/*
 * Runs one order action chosen by action and reports the result to StoreOrderDetailActivity's
 * handler: 1 cancels the order, 2 confirms receipt for the current user, and any other value
 * deletes it.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class OrderOperationRunnable implements Runnable {
    final StoreOrderDetailActivity activity;
    final int action;
    final String orderId;

    OrderOperationRunnable(StoreOrderDetailActivity activity, int action, String orderId) {
        this.activity = activity;
        this.action = action;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        String json;
        if (action == 1) {
            json = OrderApi.abolishOrder(orderId);
        } else if (action == 2) {
            json = OrderApi.affirmCollectCargo(orderId, UserUtils.getUserId(this.activity.getPageContext()));
        } else {
            json = OrderApi.deleteOrder(orderId);
        }
        int code = JsonParser.getCode(json);
        String message = ResponseHandler.getMessageText(json);
        // On success the third argument is 1 when action is 3 and the response code, 100,
        // otherwise. This lets the handler tell an action-3 delete apart, while a delete reached
        // through any other unlisted action value still reports 100.
        if (100 == code) {
            if (3 == action) {
                ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 1, 1, message);
            } else {
                ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 1, code, message);
            }
        } else {
            ResponseHandler.sendMessage(this.activity.getHandler(), code, message);
        }
    }
}
