/*
 * Handles a tap on a goods row's product image. It opens the image browser on the goods image,
 * then reports the tap through the adapter's child-click callback with the shop position, the row
 * index, type 0 and the string "0".
 */
package app.cart.adapter;

import android.view.View;

import com.albetia.hhbaseutils.model.ImageDetail;
import com.zenvirix.jiaotadian.shop.Goods;

import app.image.loader.ImageLoader;

import java.util.ArrayList;

class CartAddClickListener implements View.OnClickListener {

    final Goods item;
    final GoodsAdapter goodsAdapter;
    final int index;

    CartAddClickListener(GoodsAdapter goodsAdapter, Goods item, int index) {
        this.goodsAdapter = goodsAdapter;

        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ImageDetail> list = new ArrayList<>();
        ImageDetail d = new ImageDetail(item.getGoodsImage());
        d.setSourceImageUrl(item.getGoodsImage());
        d.setThumbImageUrl(item.getGoodsImage());
        list.add(d);
        // The browser gets a one-element list, so start index 0 is its only valid index.
        ImageLoader.getInstance().openImageBrowser(goodsAdapter.context, (ArrayList) list, 0, false);

        goodsAdapter.listener.onChildClick(goodsAdapter.shopPosition, index, 0, view, "0");
    }
}
