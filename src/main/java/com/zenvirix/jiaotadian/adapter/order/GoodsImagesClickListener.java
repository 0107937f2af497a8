/*
 * Opens the image browser at the first image of a SKU's image list when its first thumbnail card
 * is tapped.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

class GoodsImagesClickListener implements View.OnClickListener {
    final StoreOrderListAdapter adapter;
    final List goodsList;

    GoodsImagesClickListener(StoreOrderListAdapter adapter, List list) {
        this.adapter = adapter;
        this.goodsList = list;
    }

    @Override
    public void onClick(View view) {
        // The raw list is cast to ArrayList<ImageItem>. It is the list from GoodsSku.getImages, so
        // its element type matches.
        ImageLoader.getInstance().openImageBrowser(adapter.context, (ArrayList<ImageItem>) this.goodsList, 0, false);
    }
}
