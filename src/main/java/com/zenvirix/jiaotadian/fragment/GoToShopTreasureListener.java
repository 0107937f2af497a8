/*
 * Opens ShopTreasureActivity through ActivityNavigator, using the owning ShopTreasureFragment's
 * context. The clicked view is ignored, so every view this is attached to leads to the same
 * screen.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.ui.maingoods.ShopTreasureActivity;

import app.common.ActivityNavigator;

class GoToShopTreasureListener implements View.OnClickListener {
    final ShopTreasureFragment owner;

    GoToShopTreasureListener(ShopTreasureFragment shopTreasureFragment) {
        this.owner = shopTreasureFragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.start(owner.context,ShopTreasureActivity.class);
    }
}
