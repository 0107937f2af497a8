/*
 * Passes a tap on an SKU's set-gift control to the activity, with the SKU captured at creation.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsSku;

/**
 * 设定赠品: asks to set this SKU as a gift.
 */
class SetGiftClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final GoodsSku sku;

    SetGiftClickListener(OrderDetailActivity activity, GoodsSku sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        // The request is built by the activity's setGiftGoods, not by this listener.
        activity.setGiftGoods(sku);
    }
}
