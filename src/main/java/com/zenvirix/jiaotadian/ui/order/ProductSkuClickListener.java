/*
 * Ties one SKU row of the order detail screen to that screen's SKU dialog, opened for the SKU
 * captured at construction.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class ProductSkuClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final GoodsSku sku;

    ProductSkuClickListener(OrderDetailActivity activity, GoodsSku sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSkuDialog(this.sku);
    }
}
