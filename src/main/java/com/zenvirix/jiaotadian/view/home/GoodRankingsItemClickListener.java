/*
 * Adapter item-click listener that opens GoodsSaleListActivity with the category id of a single
 * CategoryGoods fixed at construction, started from the rankings view's context.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.shop.CategoryGoods;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsSaleListActivity;

class GoodRankingsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GoodRankingsView rankingsView;
     final CategoryGoods rankItem;

    GoodRankingsItemClickListener(GoodRankingsView goodRankingsView, CategoryGoods rankItem) {
        this.rankingsView = goodRankingsView;
        this.rankItem = rankItem;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(rankingsView.getContext(), GoodsSaleListActivity.class);
        intent.putExtra(GoodsSaleListActivity.CATEGORY_ID_KEY, rankItem.getCategory().getId());
        rankingsView.getContext().startActivity(intent);
    }
}
