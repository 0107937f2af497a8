/*
 * Handles a tap on OrderDetailAdapter's extra button by reporting the holder's extraButton and the
 * bound row position to the adapter's ViewIndexListener.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

class OrderItemActionClickListener implements View.OnClickListener{
    final OrderDetailAdapter owner;
    final OrderDetailAdapter.OrderViewHolder holder;
    final int position;
    OrderItemActionClickListener(OrderDetailAdapter owner,OrderDetailAdapter.OrderViewHolder holder,int position){
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Passes holder.extraButton instead of v. owner.listener must not be null at click time.
        owner.listener.onViewPressed(holder.extraButton, position);
    }
}
