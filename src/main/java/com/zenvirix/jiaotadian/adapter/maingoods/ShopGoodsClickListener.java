/*
 * Click handler for one ShopGoodsRecyclerAdapter row: it opens ShopsGoodsInfoActivity for the
 * bound goods with its id in the "goodsId" extra, using the adapter's context.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class ShopGoodsClickListener implements View.OnClickListener {
    final ShopGoodsRecyclerAdapter adapter;
    final GoodsInfo goods;

    ShopGoodsClickListener(ShopGoodsRecyclerAdapter adapter, GoodsInfo goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        //点击item
        // The bound item may be null, since onBindViewHolder still attaches this listener.
        if (goods == null) {
            return;
        }
        Intent intent = new Intent(adapter.context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goods.getGoodsId());
        adapter.context.startActivity(intent);
    }
}
