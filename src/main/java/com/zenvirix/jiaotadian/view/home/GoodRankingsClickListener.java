/*
 * Click listener that opens GoodsSaleListActivity from the rankings view's context, passing the
 * category id of the CategoryGoods fixed at construction.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.shop.CategoryGoods;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsSaleListActivity;

class GoodRankingsClickListener implements View.OnClickListener {
    final GoodRankingsView rankingsView;
     final CategoryGoods rankItem;

    GoodRankingsClickListener(GoodRankingsView goodRankingsView, CategoryGoods rankItem) {
        this.rankingsView = goodRankingsView;
        this.rankItem = rankItem;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(rankingsView.getContext(), GoodsSaleListActivity.class);
        // The id comes from rankItem captured at construction, not from the clicked view, so any
        // view sharing this listener opens the same category.
        intent.putExtra(GoodsSaleListActivity.CATEGORY_ID_KEY, rankItem.getCategory().getId());
        rankingsView.getContext().startActivity(intent);
    }
}
