/*
 * Passes a tap on a GoodsAdapter2 row to the adapter's listener, using the position and click
 * layout captured at bind time. It does so only for orders whose business id is "0".
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.shop.Business;

class OrderItemClickListener implements View.OnClickListener {

    final Business order;
    final int position;
    final GoodsAdapter2.SimpleOrderViewHolder holder;
    final GoodsAdapter2 adapter;

    OrderItemClickListener(GoodsAdapter2 adapter, Business order, int position, GoodsAdapter2.SimpleOrderViewHolder holder) {
        super();
        this.adapter = adapter;
        this.order = order;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // An empty or null id is ignored before the comparison below, which would throw on a null
        // id.
        if (TextUtils.isEmpty(order.getBusinessId())) { return; }
        if (order.getBusinessId().equals("0")) {
            adapter.listener.onItemClick(position, holder.clickLayout);
        }
    }
}
