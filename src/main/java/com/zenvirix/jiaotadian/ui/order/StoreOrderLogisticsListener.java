/*
 * On click, opens the logistics list for one order, passing the order id from the LogisticsInfo
 * given at construction under GoodsOrderLogisticsListActivity.ORDER_ID_KEY.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.order.LogisticsInfo;

class StoreOrderLogisticsListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;
    final LogisticsInfo order;

    StoreOrderLogisticsListener(StoreOrderDetailActivity storeOrderDetailActivity, LogisticsInfo logisticsInfo) {
        this.activity = storeOrderDetailActivity;
        this.order = logisticsInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, GoodsOrderLogisticsListActivity.class);
        intent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, this.order.getOrderId());
        this.activity.startActivity(intent);
    }
}
