/*
 * Handles item clicks in ShopTreasureFragment's list. The adapter, view and position are ignored,
 * so tapping any row opens ShopTreasureActivity through ActivityNavigator, passing nothing about
 * which row was tapped.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.ui.maingoods.ShopTreasureActivity;

import app.common.ActivityNavigator;

class GoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ShopTreasureFragment owner;

    GoodsItemClickListener(ShopTreasureFragment shopTreasureFragment) {
        this.owner = shopTreasureFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityNavigator.start(owner.context,ShopTreasureActivity.class);
    }
}
