/*
 * Builds an explicit Intent for GoodsOrderLogisticsListActivity carrying the order's id and starts
 * it from the adapter's context.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.ui.order.GoodsOrderLogisticsListActivity;

/**
 * Opens the logistics list screen for the order it was created with.
 */
class StoreOrderLogisticsClickListener implements View.OnClickListener {
    final StoreOrderListAdapter adapter;
    final OrderInfo order;

    StoreOrderLogisticsClickListener(StoreOrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // The Intent is built with getContext() but started with the context field; both are read
        // from the same adapter at click time.
        Intent intent = new Intent(this.adapter.getContext(), GoodsOrderLogisticsListActivity.class);
        // The order id is passed under the key defined by the target activity.
        intent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, this.order.getOrderId());
        this.adapter.context.startActivity(intent);
    }
}
