/*
 * Handles the publish click on the goods manager screen by opening the publish-goods activity from
 * the manager activity's context.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.view.View;

import app.common.ActivityNavigator;

class PublishClickListener implements View.OnClickListener {
    final GoodsMangerActivity activity;

    PublishClickListener(GoodsMangerActivity goodsMangerActivity) {
        this.activity = goodsMangerActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startActivity(this.activity.context, PublishGoodsActiivty.class);
    }
}
