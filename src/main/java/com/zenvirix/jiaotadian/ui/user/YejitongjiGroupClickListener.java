/*
 * Handles group taps in an ExpandableListView over goodsList. Returning false leaves the click
 * unconsumed, so the list's default expand or collapse still runs.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ExpandableListView;

import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;

class YejitongjiGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final YejitongjiCheckGoodsActivity activity;

    YejitongjiGroupClickListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {
        // position indexes goodsList directly, so it must be within the list's size or get throws.
        OrderStatisticsResponse group = activity.goodsList.get(position);
        return false;
    }
}
