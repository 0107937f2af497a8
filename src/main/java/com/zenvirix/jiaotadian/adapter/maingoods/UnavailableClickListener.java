/*
 * Forwards a click to the owning adapter's item listener, with the row position and the holder's
 * action layout, but only for a business whose id is "0".
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.shop.Business;

class UnavailableClickListener implements View.OnClickListener {

    final GoodsOrderAdapter owner;

    final Business item;

    final int position;

    final GoodsOrderAdapter.OrderViewHolder holder;

    UnavailableClickListener(GoodsOrderAdapter owner, Business item, int position, GoodsOrderAdapter.OrderViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Any other id, including an empty or null one, leaves the click without effect.
        if (!TextUtils.isEmpty(item.getBusinessId()) && item.getBusinessId().equals("0")) {
            owner.listener.onItemClick(position, holder.actionLayout);
        }
    }
}
