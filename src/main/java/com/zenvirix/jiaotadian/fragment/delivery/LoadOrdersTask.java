/*
 * Background job that calls CartApi.reorder for sn on behalf of owner.userId and reports back to
 * the owner with a Message. On code 100 it copies the returned order ids into the CartDao held in
 * owner.loadingDialog. It then sets what to 2 if ids came back, or to 3 if the list is null or
 * empty. Any other code gives what 1, with the server message in obj.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Message;

import com.zenvirix.jiaotadian.order.LogisticsListResponse;

import app.cart.CartApi;

import java.util.List;

class LoadOrdersTask implements Runnable {
    final OrderListFragment owner;
    final String sn;

    LoadOrdersTask(OrderListFragment outer, String sn) {
        this.owner = outer;
        this.sn = sn;
    }

    @Override
    public void run() {
        String json = CartApi.reorder(owner.userId, sn);
        LogisticsListResponse response = new LogisticsListResponse(json);
        Message msg = Message.obtain();
        int code = response.getCode();
        if (code == 100) {
            //请求成功
            List<LogisticsListResponse> list = response.getList();
            if (list == null || list.size() == 0) {
                msg.what = 3;
            } else {
                msg.what = 2;
                // Every stored status is reset to "1" first, so only ids in this response end up
                // at "0". For example, with A and B stored and B and C returned, A stays "1", B
                // becomes "0" and C is added as "0".
                owner.loadingDialog.updateAllStatus("1");
                for (int i = 0; i < list.size(); i++) {
                    String orderId = list.get(i).getOrderId();
                    if (owner.loadingDialog.hasCart(orderId)) {
                        //有数据 更新状态
                        owner.loadingDialog.updateStatus(orderId, "0");
                    } else {
                        //没数据 添加数据
                        owner.loadingDialog.addCart(orderId, "0");
                    }

                }
            }
        } else {
            msg.what = 1;
            msg.obj = response.getMsg();
        }
        owner.sendHandlerMessage(msg);
    }
}
