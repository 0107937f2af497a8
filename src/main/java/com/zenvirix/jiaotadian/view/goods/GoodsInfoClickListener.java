/*
 * Click handler that setData sets on the goods text area; a click starts ShopsGoodsInfoActivity
 * from the owner's context with the captured item's goodsId in the "goodsId" extra, matching the
 * inline lambda in setGoodsNewData.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class GoodsInfoClickListener implements View.OnClickListener {
    final CommonBannerGoosView owner;
    final GoodsInfo goodsInfo;

    GoodsInfoClickListener(CommonBannerGoosView commonBannerGoosView, GoodsInfo goodsInfo) {
        this.owner = commonBannerGoosView;
        this.goodsInfo = goodsInfo;
    }

    public void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsInfo.getGoodsId());
        owner.getContext().startActivity(intent);
    }
}
