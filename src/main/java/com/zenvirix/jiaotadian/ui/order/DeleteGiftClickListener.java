/*
 * Clears the gift flag of one SKU line through the activity's order request.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsSku;

/**
 * 清除赠品: sends the SKU line back as a sold line (is_gift 0) of the order.
 */
class DeleteGiftClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final GoodsSku sku;

    DeleteGiftClickListener(OrderDetailActivity activity, GoodsSku sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        // orderDetail must already be loaded; the order id comes from it at click time.
        activity.sendOrderRequest(GiftRequest.build(activity.orderDetail.getOrderId(), sku, 0));
    }
}
