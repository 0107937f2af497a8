/*
 * Opens CategoryGoodsListActivity for the category of one goods item, passing its name and id as
 * the "category_name" and "category_id" extras.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Bundle;
import android.view.View;

import com.zenvirix.jiaotadian.shop.Goods;

import android.content.Intent;
import com.zenvirix.jiaotadian.ui.maingoods.CategoryGoodsListActivity;

class CategoryClickListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;
    final Goods goods;

    CategoryClickListener(StoreOrderDetailActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // The goods is fixed at construction, but its category name and id are read here at click
        // time, so each listener stays tied to one item.
        Bundle bundle = new Bundle();
        bundle.putString("category_name", goods.getCategoryName());
        bundle.putString("category_id", goods.getCategoryId());
        activity.startActivity(new Intent(activity.context, CategoryGoodsListActivity.class).putExtras(bundle));
    }
}
