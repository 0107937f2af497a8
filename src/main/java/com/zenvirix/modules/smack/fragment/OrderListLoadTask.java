/*
 * Runs on a worker thread. It fetches one page of orders for the list fragment, parses the
 * response, and stores the new orders and the load-more flag on the fragment. It then posts code 1
 * (success), 3 (code 425, treated as an empty page) or 2 (any other failure) to the fragment's
 * handler.
 */
package com.zenvirix.modules.smack.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.order.OrderListModel;

import java.util.ArrayList;

/**
 * 加载订单列表线程类
 *
 */
class OrderListLoadTask implements Runnable {
    final OrderListFragment fragment;

    OrderListLoadTask(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String json;
        // Reads customerId, userId, orderState, page and shareConfig directly from the fragment. A
        // null customerId or the user's own id selects the user's order list.
        if (null == fragment.customerId || fragment.customerId.equals(fragment.userId)) {
            json = OrderApi.getUserOrderList(fragment.orderState, fragment.userId, fragment.page,
                    null == fragment.shareConfig ? "1" : String.valueOf(fragment.shareConfig.getType()), "0");
        } else {
            json = OrderApi.getCustomerOrderPager(fragment.customerId, "", fragment.orderState, fragment.page, 100,
                    -1, "0", "0", "");
        }
        int code = JsonParser.getCode(json);
        Message message = Message.obtain();


        // The response is parsed before the code is checked so that the server message is
        // available in every branch.
        fragment.orderListResult = new OrderListModel(json);
        fragment.orderListResult.parse();
        if (100 == code) {
            fragment.newOrders = fragment.orderListResult.getOrders();
            fragment.loadMoreFlag = fragment.orderListResult.getLoadMoreFlag();
            message.what = 1;
        } else {
            // Code 425 clears newOrders and resets loadMoreFlag to "0", so showOrders on page 1
            // shows the empty view instead of the error view.
            if(code == 425){
                fragment.newOrders = new ArrayList<>();
                fragment.loadMoreFlag = "0";
                message.what = 3;
                message.obj = fragment.orderListResult.getMessage();
            }else{
                message.what = 2;
                message.obj = fragment.orderListResult.getMessage();
            }
        }
        // Fields are written before sendMessage, so the handler sees them when it runs.
        fragment.handler.sendMessage(message);
    }
}
