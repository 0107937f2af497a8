/*
 * Forwards a tap on an order card to the adapter's actionListener, passing the position captured
 * at bind time and the card's container view.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

class OrderItemClickListener implements View.OnClickListener {
    final OrderAdapter orderAdapter;
    final int position;
    final OrderAdapter.OrderViewHolder holder;

    OrderItemClickListener(OrderAdapter orderAdapter, int position, OrderAdapter.OrderViewHolder holder) {
        this.orderAdapter = orderAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        orderAdapter.actionListener.onItemClick(position, holder.container);
    }
}
