/*
 * Shows the result of a recommended-goods load in ShopTreasureFragment, on the main thread. Code 2
 * builds a fresh BannerGoodsListAdapter over owner.goodsList, attaches the shared header view and
 * installs the adapter. If goodsList is null or empty, code 2 hides the list instead. Code 3,
 * which the loader sends when neither a response nor a cache is usable, hides the list.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.adapter.maingoods.BannerGoodsListAdapter;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

class GoodsListHandler extends Handler {
    final ShopTreasureFragment owner;

    GoodsListHandler(ShopTreasureFragment shopTreasureFragment) {
        this.owner = shopTreasureFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // Code 2 can arrive with goodsList still null, because the loader sets the code
                // before it parses, so the list is checked here.
                if (owner.goodsList == null || owner.goodsList.size() == 0) {
                    owner.goodsRecyclerview.setVisibility(View.GONE);
                } else {
                    owner.goodsRecyclerview.setVisibility(View.VISIBLE);
                    // A new adapter is made for each message, so the list is rebuilt rather than
                    // updated in place.
                    BaseQuickAdapter<GoodsInfo, BaseViewHolder> goodsAdapter = new BannerGoodsListAdapter(owner.context, owner.goodsList);
                    // The header view is attached to each new adapter. It is first detached from
                    // any earlier parent so that it can be added again.
                    if (owner.headerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) owner.headerView.getParent()).removeView(owner.headerView);
                    }
                    goodsAdapter.addHeaderView(owner.headerView);
                    owner.goodsRecyclerview.setVisibility(View.VISIBLE);
                    owner.goodsRecyclerview.setAdapter(goodsAdapter);
                }
                break;
            case 3:
                owner.goodsRecyclerview.setVisibility(View.GONE);
                break;
        }

    }
}
