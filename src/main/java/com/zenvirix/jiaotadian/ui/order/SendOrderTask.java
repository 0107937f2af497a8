/*
 * Sends deleteOrderGoods for the activity's order id with content, goodsId and goodsCount, then
 * reports to the activity's handler: on code 100 through sendMessageWithArgs with 2 and the code,
 * otherwise through sendMessage with the returned code.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class SendOrderTask implements Runnable {
    final OrderDetailActivity activity;
    final String content;

    SendOrderTask(OrderDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        // All four values come from the activity at run time, so they reflect its state when the
        // task executes.
        String result = OrderApi.deleteOrderGoods(activity.orderModel.getOrderId(), content, activity.goodsId, activity.goodsCount);
        int responseCode = JsonParser.getCode(result);
        String responseDesc = ResponseHandler.getMessageText(result);
        switch (responseCode) {
            case 100:
                ResponseHandler.sendMessageWithArgs(activity.getHandler(), 2, responseCode, responseDesc);
                break;
            default:
                ResponseHandler.sendMessage(activity.getHandler(), responseCode, responseDesc);
                break;
        }
    }
}
