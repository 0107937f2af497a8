/*
 * Calls deleteOrderGoods for the activity's current order with content, goodsId and goodsCount,
 * and posts the reply to the activity's handler: code 100 through sendMessageWithArgs with 2 and
 * 100, any other code through sendMessage carrying that code.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class SendOrderResultTask implements Runnable {
    final OrderDetailActivity activity;
    final String content;

    SendOrderResultTask(OrderDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        // goodsId and goodsCount are read when run executes, not when the task is built.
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
