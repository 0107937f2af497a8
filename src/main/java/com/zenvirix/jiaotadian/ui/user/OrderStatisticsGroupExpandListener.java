/*
 * An ExpandableListView expand listener for OrderStatisticsActivity whose callback does nothing,
 * so expanding keeps only the list's own behavior.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.ExpandableListView;

/**
 * Registered on the order list beside the collapse listener; expanding a group needs no extra
 * handling.
 */
class OrderStatisticsGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final OrderStatisticsActivity activity;

    OrderStatisticsGroupExpandListener(OrderStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
