/*
 * Calls CartApi.reorder for the owner's user and selectedId, parses the reply, and hands the owner
 * one Message. what is 1 on failure (obj holds the server message), 3 on success with an empty
 * list, and 2 on success with entries. Before a 2 is sent, every entry in owner.loadingDialog is
 * set to status "1", then each returned order id is set to "0" or added with "0".
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Message;

import com.zenvirix.jiaotadian.order.LogisticsListResponse;

import app.cart.CartApi;

import java.util.List;

class LoadLogisticsTask implements Runnable {
    final StoreOrderListFragment owner;
    final String selectedId;

    LoadLogisticsTask(StoreOrderListFragment owner, String selectedId) {
        this.owner = owner;
        this.selectedId = selectedId;
    }

    @Override
    public void run() {
        String response = CartApi.reorder(owner.userId, selectedId);
        LogisticsListResponse basicResponse = new LogisticsListResponse(response);
        Message msg = Message.obtain();
        // 100 is the success code; any other code takes the failure branch.
        if (basicResponse.getCode() == 100) {
            List<LogisticsListResponse> list = basicResponse.getList();
            if (list == null || list.size() == 0) {
                msg.what = 3;
            } else {
                msg.what = 2;
                // Marking everything "1" before the loop leaves ids absent from the reply at "1".
                // For example, stored a and b with reply [b, c] give a=1, b=0, c=0.
                owner.loadingDialog.updateAllStatus("1");
                for (int i = 0; i < list.size(); i++) {
                    LogisticsListResponse model = list.get(i);
                    String logisticsId = model.getOrderId();
                    if (owner.loadingDialog.hasCart(logisticsId)) {
                        owner.loadingDialog.updateStatus(logisticsId, "0");
                    } else {
                        owner.loadingDialog.addCart(logisticsId, "0");
                    }
                }
            }
        } else {
            msg.what = 1;
            msg.obj = basicResponse.getMsg();
        }
        owner.sendHandlerMessage(msg);
    }
}
