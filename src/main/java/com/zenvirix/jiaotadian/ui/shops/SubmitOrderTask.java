/*
 * Submits the activity's order JSON to the cart API and reports the result to the activity's
 * handler, using the Message that the caller supplied.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.zenvirix.jiaotadian.order.ApiResponse;

import app.cart.CartApi;

class SubmitOrderTask implements Runnable {
    final ConfirmOrderSecondStepActivity activity;
    final Message message;

    SubmitOrderTask(ConfirmOrderSecondStepActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String result = CartApi.addOrder(this.activity.orderJson);
        ApiResponse response = new ApiResponse(result);
        // Code 100 gives what 7. Code 131 gives what 13 with the server message, and the order is
        // still parsed and stored in orderInfo. Any other code gives what 8 with the message and
        // leaves orderInfo unchanged.
        if (response.getCode() == 100) {
            this.message.what = 7;
            response.parseOrder();
            this.activity.orderInfo = response;
        } else if (response.getCode() == 131) {
            this.message.what = 13;
            this.message.obj = response.getMessage();
            response.parseOrder();
            this.activity.orderInfo = response;
        } else {
            this.message.what = 8;
            this.message.obj = response.getMessage();
        }

        // The caller's Message is the one sent here, so it must not also be sent or recycled
        // elsewhere.
        this.activity.handler.sendMessage(this.message);
    }
}
