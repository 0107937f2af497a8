/*
 * Ties a row of OrderDetailAdapter to a click. It keeps the holder and position from bind time and
 * calls onViewPressed on the adapter's listener.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

/**
 * Passes a tap on the whole row to the listener as the container view and the bound position.
 */
class OrderDetailRowClickListener implements View.OnClickListener{
    final OrderDetailAdapter owner;
    final OrderDetailAdapter.OrderViewHolder holder;
    final int position;
    OrderDetailRowClickListener(OrderDetailAdapter owner,OrderDetailAdapter.OrderViewHolder holder,int position){
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Reports holder.container rather than the clicked view v, so the listener always receives
        // the row's container.
        owner.listener.onViewPressed(holder.container, position);
    }
}
