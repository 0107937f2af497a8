/*
 * Removes one goods from the loaded order through OrderApi.deleteOrderGoods and posts the outcome
 * to StoreOrderDetailActivity's handler.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class OrderSubmitRetryRunnable implements Runnable {
    final StoreOrderDetailActivity activity;
    final String goodsId;

    OrderSubmitRetryRunnable(StoreOrderDetailActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    public void run() {
        // orderDetail must already be loaded, because its order id is sent along with goodsId,
        // orderType and the activity's own orderId.
        String json = OrderApi.deleteOrderGoods(this.activity.orderDetail.getOrderId(),
                goodsId, this.activity.orderType, this.activity.orderId);
        int code = JsonParser.getCode(json);
        String message = ResponseHandler.getMessageText(json);
        // Success sends 2 with the code and the server text; any other code goes to
        // ResponseHandler.sendMessage.
        if (100 == code) {
            ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 2, code, message);
        } else {
            ResponseHandler.sendMessage(this.activity.getHandler(), code, message);
        }
    }
}
