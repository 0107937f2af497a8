/*
 * Opens ShopsGoodsInfoActivity for the owner's current shopTreasure, passing its goods id in the
 * "goodsId" extra. shopTreasure is read at click time, so it must be set before any click.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class OpenGoodsInfoListener implements View.OnClickListener {
    final ShopTreasureFragment owner;

    OpenGoodsInfoListener(ShopTreasureFragment shopTreasureFragment) {
        this.owner = shopTreasureFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", owner.shopTreasure.getGoodsId());
        owner.context.startActivity(intent);
    }
}
