/*
 * Sends one order operation to OrderApi and reports the result to the owner's handler. action 1
 * uses submitOrderOperation, 2 uses the user variant with the current user id, and any other value
 * uses the default. Code 100 is sent as a normal message with what 0; any other code goes through
 * ResponseHandler.sendErrorMessage.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class OrderRequestTask implements Runnable {
    final StoreOrderListFragment owner;
    final int action;
    final String orderId;

    OrderRequestTask(StoreOrderListFragment owner, int action, String orderId) {
        this.owner = owner;
        this.action = action;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        String response;
        if (action == 1) {
            response = OrderApi.submitOrderOperation(orderId);
        } else if (action == 2) {
            response = OrderApi.submitUserOrderOperation(orderId, UserUtils.getUserId(owner.getHostContext()));
        } else {
            response = OrderApi.submitDefaultOrderOperation(orderId);
        }

        // The message is extracted for both outcomes, so success and error handlers each receive
        // the server text along with the code.
        int code = JsonParser.getCode(response);
        String message = ResponseHandler.getResponseMessage(response);
        if (100 == code) {
            ResponseHandler.sendHandlerMessage(owner.getHandler(), 0, code, message);
        } else {
            ResponseHandler.sendErrorMessage(owner.getHandler(), code, message);
        }
    }
}
