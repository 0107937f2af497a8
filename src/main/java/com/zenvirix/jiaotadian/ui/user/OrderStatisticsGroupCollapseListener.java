/*
 * Group-collapse listener for the order statistics list whose callback is empty, so collapsing a
 * group does nothing more.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.ExpandableListView;

class OrderStatisticsGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final OrderStatisticsActivity activity;

    OrderStatisticsGroupCollapseListener(OrderStatisticsActivity orderStatisticsActivity) {
        this.activity = orderStatisticsActivity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
