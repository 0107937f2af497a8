package com.zenvirix.jiaotadian.ui.order;

import android.os.Bundle;
import android.view.View;

import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.ui.maingoods.CategoryGoodsListActivity;

import lib.util.common.ActivityNavigator;

/**
 * Opens the category list for the category of this goods item, passing its name and id.
 */
class CategoryClickListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;
    final Goods goods;

    CategoryClickListener(StoreOrderDetailActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle3 = new Bundle();
        // The keys come from CategoryGoodsListActivity's own constants, so both sides always agree
        // on them.
        bundle3.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_NAME, goods.getCategoryName());
        bundle3.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_ID, goods.getCategoryId());
        ActivityNavigator.start(activity.context, CategoryGoodsListActivity.class, bundle3);
    }
}
