/*
 * Opens the sale list for the tapped category and then finishes the current screen, so picking a
 * category replaces this screen instead of stacking another on top.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SaleListClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GoodsSaleListHandler holder;

    SaleListClickListener(GoodsSaleListHandler goodsSaleListHandler) {
        this.holder = goodsSaleListHandler;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(this.holder.activity, GoodsSaleListActivity.class);
        // Position i indexes the activity's category list directly, so the adapter must show
        // categories in that list's order.
        intent.putExtra(GoodsSaleListActivity.CATEGORY_ID_KEY, this.holder.activity.category.getCategories().get(i).getCategoryId());
        this.holder.activity.startActivity(intent);
        this.holder.activity.finish();
    }
}
