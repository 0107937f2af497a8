/*
 * Opens the image browser at index 0 over a SKU's image list when its first thumbnail card is
 * tapped. The list is cast to ArrayList, so the caller must pass one.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ProductImagesClickListener implements View.OnClickListener {
    final OrderAdapter orderAdapter;
    final List list;

    ProductImagesClickListener(OrderAdapter orderAdapter, List list) {
        this.orderAdapter = orderAdapter;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.getInstance().openImageBrowser(this.orderAdapter.context, (ArrayList)this.list, 0, false);
    }
}
