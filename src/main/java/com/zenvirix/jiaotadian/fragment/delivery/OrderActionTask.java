/*
 * Background job that runs one order action for the owning fragment. Action 1 cancels the order, 2
 * confirms receipt using the user id read from the host context, and any other value deletes it.
 * The reply's code and message are parsed and posted to the owner's handler through
 * ResponseHandler.sendResult, which takes an extra leading 0 argument only when the code is 100.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class OrderActionTask implements Runnable {
    final OrderListFragment owner;
    final int action;
    final String orderId;

    OrderActionTask(OrderListFragment outer, int action, String orderId) {
        this.owner = outer;
        this.action = action;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        String json;
        if (action == 1) {
            //取消订单
            json = OrderApi.abolishOrder(orderId);
        } else if (action == 2) {
            //确认收货
            String userId = UserUtils.getUserId(owner.getHostContext());
            json = OrderApi.affirmCollectCargo(orderId, userId);
        } else {
            //删除订单
            json = OrderApi.deleteOrder(orderId);
        }
        int code = JsonParser.getCode(json);
        String msg = ResponseHandler.parseMessage(json);
        if (100 == code) {
            //请求成功
            ResponseHandler.sendResult(owner.getHandler(), 0, code, msg);
        } else {
            //请求失败
            ResponseHandler.sendResult(owner.getHandler(), code, msg);
        }
    }
}
