/*
 * When clicked, opens GoodsOrderLogisticsListActivity for one order and passes the order id as an
 * extra under that activity's ORDER_ID_KEY.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.ui.order.GoodsOrderLogisticsListActivity;

class LogisticsClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderInfo order;

    LogisticsClickListener(OrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(),
                GoodsOrderLogisticsListActivity.class);
        // Only the id is carried in the Intent, not the OrderInfo itself, so the activity receives
        // nothing else about the order.
        intent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, order.getOrderId());
        adapter.context.startActivity(intent);
    }
}
