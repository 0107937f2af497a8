/*
 * Child-click listener for the order statistics list that returns true for every child click,
 * consuming it without any other action.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ExpandableListView;

class OrderStatisticsChildClickListener implements ExpandableListView.OnChildClickListener {
    final OrderStatisticsActivity activity;

    OrderStatisticsChildClickListener(OrderStatisticsActivity orderStatisticsActivity) {
        this.activity = orderStatisticsActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return true;
    }
}
