package com.zenvirix.modules.smack.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.order.OrderInfo;

/**
 * Worker that fetches one order's detail for the dialog. It posts what 3 on success or what 4 on
 * failure.
 */
class OrderItemDetailLoadTask implements Runnable {
    final OrderDetailDialogFragment owner;
    final OrderInfo item;

    OrderItemDetailLoadTask(OrderDetailDialogFragment owner, OrderInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String json = OrderApi.getOrderDetail(item.getOrderId());
        // Code 100 only. On success detailResult is replaced before the handler is told.
        if (100 == JsonParser.getCode(json)) {
            owner.detailResult = new OrderDetailInfo(json);
            owner.detailResult.parse();
            message.what = 3;
        } else {
            message.what = 4;
            // On failure the message comes from any earlier detailResult, or is null if there is
            // none.
            message.obj = null == owner.detailResult ? null : owner.detailResult.getMessage();
        }
        owner.handler.sendMessage(message);
    }
}
