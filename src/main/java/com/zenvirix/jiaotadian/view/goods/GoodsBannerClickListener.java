/*
 * Banner page click handler used by setGoodsNewData: a click on any page, whatever its position,
 * opens ShopsGoodsInfoActivity for the goods item captured at construction, passing its id under
 * the "goodsId" extra.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class GoodsBannerClickListener implements BannerView.BannerPageClickListener {
    final CommonBannerGoosView owner;
    final GoodsInfo goodsInfo;

    GoodsBannerClickListener(CommonBannerGoosView commonBannerGoosView, GoodsInfo goodsInfo) {
        this.owner = commonBannerGoosView;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onPageClick(View view, int position) {
        // Position is ignored because every page comes from the same goods item's gallery.
        Intent intent = new Intent(owner.getContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsInfo.getGoodsId());
        owner.getContext().startActivity(intent);
    }
}
