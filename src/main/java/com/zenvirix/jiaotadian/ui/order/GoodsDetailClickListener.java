/*
 * Opens the shop goods info screen for one goods item of the order when its view is tapped.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class GoodsDetailClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final Goods goods;

    GoodsDetailClickListener(OrderDetailActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, ShopsGoodsInfoActivity.class);
        // The id travels under the "goodsId" extra, so the info screen must read that same key.
        intent.putExtra("goodsId", this.goods.getGoodsId());
        this.activity.startActivity(intent);
    }
}
