/*
 * Opens ShopsGoodsInfoActivity for one goods item, passing its id under the "goodsId" extra. The
 * item is fixed when the listener is built, so each goods item needs its own instance.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class GoodsInfoClickListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;
    final Goods goods;

    GoodsInfoClickListener(StoreOrderDetailActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goods.getGoodsId());
        activity.startActivity(intent);
    }
}
