/*
 * Submits activity.jsonData as an order and reports the outcome to the activity's handler. A reply
 * code of 100 becomes message 7, 131 becomes 13, and any other code becomes 8 carrying the server
 * message.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.order.ApiResponse;

import app.cart.CartApi;

class ConfirmOrderRunnable implements Runnable {
    final ConfirmOrderActivity activity;
    final Message message;

    ConfirmOrderRunnable(ConfirmOrderActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String json = CartApi.addOrder(activity.jsonData);
        ApiResponse orderResult = new ApiResponse(json);
        if (orderResult.getCode() == 100) {
            message.what = 7;
            orderResult.parseData();
            // orderResult is stored only for 100 and 131, before the send, because handler cases 7
            // and 13 read it from the activity.
            activity.orderResult = orderResult;
        } else if (orderResult.getCode() == 131) {
            message.what = 13;
            message.obj = orderResult.getMessage();
            orderResult.parseData();
            activity.orderResult = orderResult;
        } else {
            message.what = 8;
            message.obj = orderResult.getMessage();
        }
        activity.messageHandler.sendMessage(message);
    }
}
