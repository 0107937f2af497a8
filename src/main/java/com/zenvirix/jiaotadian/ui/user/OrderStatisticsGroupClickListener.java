/*
 * Decides whether a tapped order-statistics group may expand. A group whose children list is empty
 * has its click consumed, so it never opens.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ExpandableListView;

class OrderStatisticsGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final OrderStatisticsActivity activity;

    OrderStatisticsGroupClickListener(OrderStatisticsActivity activity) { this.activity = activity; }

    // 没有子项的分组消费点击，不展开
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) { return this.activity.orderGroups.get(position).getChildren().size() == 0; }
}
