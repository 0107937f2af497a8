/*
 * Deletes one goods from the current order through OrderApi.deleteOrderGoods and reports the
 * result to StoreOrderDetailActivity's handler.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class OrderSubmitRunnable implements Runnable {
    final StoreOrderDetailActivity activity;
    final String goodsId;

    OrderSubmitRunnable(StoreOrderDetailActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    public void run() {
        // orderDetail must be non-null here; its order id is sent with the goodsId and with the
        // activity's orderType and orderId.
        String json = OrderApi.deleteOrderGoods(this.activity.orderDetail.getOrderId(),
                goodsId, this.activity.orderType, this.activity.orderId);
        int code = JsonParser.getCode(json);
        String message = ResponseHandler.getMessageText(json);
        // Code 100 is reported as 2 with the server text; other codes take the
        // ResponseHandler.sendMessage path.
        if (100 == code) {
            ResponseHandler.sendMessageWithArgs(this.activity.getHandler(), 2, code, message);
        } else {
            ResponseHandler.sendMessage(this.activity.getHandler(), code, message);
        }
    }
}
