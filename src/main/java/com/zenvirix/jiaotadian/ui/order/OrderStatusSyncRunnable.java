/*
 * Matches an order's goods against the cart held by StoreOrderDetailActivity's presenter and
 * reports the outcome through its handler. Code 100 with goods marks every cart entry "1" and then
 * each returned goods "0", adding a goods when it is absent, and sends 12. Code 100 with no goods
 * sends 13, and any other code sends 11 with the server message.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;

import com.zenvirix.jiaotadian.order.LogisticsListResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.cart.CartApi;

import java.util.List;

class OrderStatusSyncRunnable implements Runnable {
    final StoreOrderDetailActivity activity;
    final String orderSn;

    OrderStatusSyncRunnable(StoreOrderDetailActivity storeOrderDetailActivity, String orderSn) {
        activity = storeOrderDetailActivity;
        this.orderSn = orderSn;
    }

    @Override
    public void run() {
        // activity.orderSn is overwritten with the user id here and passed as the first argument
        // to reorder; this runnable's own orderSn field is the second argument.
        activity.orderSn = UserUtils.getUserId(activity);
        String result = CartApi.reorder(activity.orderSn, orderSn);
        LogisticsListResponse listResponse = new LogisticsListResponse(result);
        Message message = Message.obtain();
        int code = listResponse.getCode();
        if (100 == code) {
            List<LogisticsListResponse> goodses = listResponse.parseList();
            if (goodses != null && goodses.size() != 0) {
                message.what = 12;
                activity.orderPresenter.updateAllStatus("1");
                for (int i = 0; i < goodses.size(); ++i) {
                    String goodsId = goodses.get(i).getValue();
                    if (activity.orderPresenter.hasCart(goodsId)) {
                        activity.orderPresenter.updateStatus(goodsId, "0");
                    } else {
                        activity.orderPresenter.addCart(goodsId, "0");
                    }
                }
            } else {
                message.what = 13;
            }

        } else {
            message.what = 11;
            message.obj = listResponse.getMessage();
        }
        activity.sendHandlerMessage(message);
    }
}
