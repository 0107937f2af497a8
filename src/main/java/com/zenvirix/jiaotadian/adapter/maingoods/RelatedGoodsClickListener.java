/*
 * Opens the goods detail screen when a row of RelatedGoodsListAdapter is tapped, sending the
 * captured product's id under "goodsId" and starting the activity from that adapter's mContext,
 * read at click time.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class RelatedGoodsClickListener implements View.OnClickListener {

    final RelatedGoodsListAdapter adapter;

    final GoodsInfo goods;

    RelatedGoodsClickListener(RelatedGoodsListAdapter adapter, GoodsInfo goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.mContext, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goods.getGoodsId());
        adapter.mContext.startActivity(intent);
    }
}
