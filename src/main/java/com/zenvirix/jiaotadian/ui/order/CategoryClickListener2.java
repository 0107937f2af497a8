package com.zenvirix.jiaotadian.ui.order;

import android.os.Bundle;
import android.view.View;

import app.common.ActivityNavigator;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.ui.maingoods.CategoryGoodsListActivity;

/**
 * Opens the goods list of this item's category, passing both its name and id in the bundle.
 */
class CategoryClickListener2 implements View.OnClickListener {
    final OrderDetailActivity activity;
    final Goods goods;

    CategoryClickListener2(OrderDetailActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(CategoryGoodsListActivity.KEY_CATEGORY_NAME, this.goods.getCategoryName());
        bundle.putString(CategoryGoodsListActivity.KEY_CATEGORY_ID, this.goods.getCategoryId());
        ActivityNavigator.startActivity(this.activity.pageContext, CategoryGoodsListActivity.class, bundle);
    }
}
