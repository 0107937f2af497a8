/*
 * Opens the order detail screen for one order and closes the screen that hosts the list. The order
 * id goes to OrderDetailActivity as the "orderId" extra.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;

class OrderDetailClickListener implements View.OnClickListener {
    final SimpleTextAdapter host;
    final OrderDetailInfo order;

    OrderDetailClickListener(SimpleTextAdapter host, OrderDetailInfo order) {
        this.host = host;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.host.context, OrderDetailActivity.class);
        intent.putExtra("orderId", this.order.getOrderId());
        // The new activity is started before the host is finished, so the detail screen takes its
        // place on the back stack.
        this.host.context.startActivity(intent);
        this.host.activity.finish();
    }
}
