/*
 * Opens the shop goods detail screen for the tapped goods item, passing its id under the "goodsId"
 * extra; unlike the category click, this screen stays open underneath.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class ShopGoodsClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GoodsSaleListHandler holder;

    ShopGoodsClickListener(GoodsSaleListHandler goodsSaleListHandler) {
        this.holder = goodsSaleListHandler;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(this.holder.activity, ShopsGoodsInfoActivity.class);
        // Position i indexes category.getGoodsList(), so the adapter's rows must match that list
        // one to one.
        intent.putExtra("goodsId", this.holder.activity.category.getGoodsList().get(i).getGoodsId());
        this.holder.activity.startActivity(intent);
    }
}
