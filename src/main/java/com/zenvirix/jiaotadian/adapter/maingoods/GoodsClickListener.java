/*
 * Opens the goods detail screen when a GoodsGridAdapter2 card is tapped, passing the captured
 * product's id under the "goodsId" extra and starting the activity from the adapter's context,
 * read at click time.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class GoodsClickListener implements View.OnClickListener {

    final GoodsGridAdapter2 adapter;

    final GoodsInfo goods;

    GoodsClickListener(GoodsGridAdapter2 adapter, GoodsInfo goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goods.getGoodsId());
        adapter.context.startActivity(intent);
    }
}
