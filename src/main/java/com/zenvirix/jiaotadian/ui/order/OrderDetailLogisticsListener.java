package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.order.LogisticsInfo;

/**
 * Opens the logistics list from the order detail screen, with the same extra key as the store-side
 * listener, so both screens open the same list.
 */
class OrderDetailLogisticsListener implements View.OnClickListener{
    final OrderDetailActivity activity;
    final LogisticsInfo order;

    OrderDetailLogisticsListener(OrderDetailActivity a,LogisticsInfo c){
        activity = a;
        order = c;
    }
    @Override
    public void onClick(View v) {
        Intent logisticsIntent = new Intent(activity, GoodsOrderLogisticsListActivity.class);
        // The receiver reads the id under GoodsOrderLogisticsListActivity.ORDER_ID_KEY, so the key
        // must stay in step with that constant.
        logisticsIntent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, order.getOrderId());
        activity.startActivity(logisticsIntent);
    }
}
