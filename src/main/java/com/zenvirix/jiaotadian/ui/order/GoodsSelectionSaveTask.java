/*
 * Calls the reorder endpoint synchronously inside run() for the user and order, then syncs the
 * detail screen's local cart with the items returned. The result goes to the screen's handler: 12
 * when items came back and the cart was updated, 13 when the list was empty, and 11 with the
 * server message for any code other than 100.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;

import app.cart.CartApi;
import com.zenvirix.jiaotadian.order.LogisticsListResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

class GoodsSelectionSaveTask implements Runnable {
    final String orderId;
    final OrderDetailActivity activity;

    GoodsSelectionSaveTask(OrderDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
                LogisticsListResponse data = new LogisticsListResponse(CartApi.reorder(UserUtils.getUserId(this.activity), this.orderId));
        List<LogisticsListResponse> list;
        Message msg = Message.obtain();
        if (data.getCode() == 100) {
            list = data.parseList();
            if (list == null || list.size() == 0) {
                msg.what = 13;
            } else {
                msg.what = 12;
                int i;
                // Every cart row is first set to "1". Each returned key is then set to "0", or
                // added as "0" if missing, so only the reordered items end with "0".
                this.activity.cartDao.updateAllStatus("1");
                for (i = 0; i < list.size(); i++) {
                    LogisticsListResponse logistics = list.get(i);
                    String key = logistics.getValue();
                    if (this.activity.cartDao.hasCart(key)) {
                        this.activity.cartDao.updateStatus(key, "0");
                    } else {
                        this.activity.cartDao.addCart(key, "0");
                    }
                }
            }
        } else {
            msg.what = 11;
            msg.obj = data.getMessage();
        }
        this.activity.sendHandlerMessage(msg);
    }
}
