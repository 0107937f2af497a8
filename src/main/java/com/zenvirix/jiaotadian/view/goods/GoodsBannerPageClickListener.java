/*
 * Banner page click handler registered by setData; it opens ShopsGoodsInfoActivity with the
 * captured item's goodsId for a click on any page, like the handler used by setGoodsNewData.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class GoodsBannerPageClickListener implements BannerView.BannerPageClickListener {
    final CommonBannerGoosView owner;
    final GoodsInfo goodsInfo;

    GoodsBannerPageClickListener(CommonBannerGoosView commonBannerGoosView, GoodsInfo goodsInfo) {
        this.owner = commonBannerGoosView;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onPageClick(View view, int position) {
        // The intent is built at click time, so it carries goodsId as the item returns it then.
        Intent intent = new Intent(owner.getContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsInfo.getGoodsId());
        owner.getContext().startActivity(intent);
    }
}
