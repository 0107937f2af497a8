/*
 * Click handler for one FlashSaleAdapter row: it opens ShopsGoodsInfoActivity with the row's id in
 * the "goodsId" extra, reading the adapter's context field at click time.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class ListGoodsClickListener implements View.OnClickListener {
    final FlashSaleAdapter adapter;
    final GoodsInfo goods;

    ListGoodsClickListener(FlashSaleAdapter adapter, GoodsInfo goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        //点击item时 跳转
        Intent intent = new Intent(adapter.context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goods.getGoodsId());
        adapter.context.startActivity(intent);
    }
}
