/*
 * Opens CategoryGoodsListActivity for the category of the goods item captured when the listener
 * was made.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Bundle;
import android.view.View;

import android.content.Intent;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.ui.maingoods.CategoryGoodsListActivity;

/**
 * Opens the goods list of this item's category, passing both its name and id in the bundle.
 */
class OrderDetailCategoryClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final Goods goods;

    OrderDetailCategoryClickListener(OrderDetailActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("category_name", this.goods.getCategoryName());
        bundle.putString("category_id", this.goods.getCategoryId());
        // Name and id go in as extras "category_name" and "category_id"; a null getter value is
        // passed on as null.
        this.activity.startActivity(new Intent(this.activity.context, CategoryGoodsListActivity.class).putExtras(bundle));
    }
}
