/*
 * Opens the image browser on one SKU picture: the SKU cover when it is non-empty, otherwise the
 * goods image.
 */
package app.cart.adapter;

import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.model.ImageDetail;
import com.zenvirix.jiaotadian.shop.GoodsSku;

import app.image.loader.ImageLoader;

import java.util.ArrayList;

class SpecCartClickListener implements View.OnClickListener {
    final GoodsSku sku;
    final GoodsAdapter2 owner;

    SpecCartClickListener(GoodsAdapter2 owner, GoodsSku sku) {
        this.owner = owner;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ImageDetail> list = new ArrayList<>();
        ImageDetail d;
        // The chosen URL serves as id, source and thumbnail alike. The one-element list opens at
        // index 0, and no callback is sent.
        if (!TextUtils.isEmpty(sku.getSkuCover())) {
            d = new ImageDetail(sku.getSkuCover());
            d.setSourceImageUrl(sku.getSkuCover());
            d.setThumbImageUrl(sku.getSkuCover());
        } else {
            d = new ImageDetail(sku.getGoodsImg());
            d.setSourceImageUrl(sku.getGoodsImg());
            d.setThumbImageUrl(sku.getGoodsImg());
        }
        list.add(d);
        ImageLoader.getInstance().openImageBrowser(owner.context, (ArrayList) list, 0, false);
    }
}
