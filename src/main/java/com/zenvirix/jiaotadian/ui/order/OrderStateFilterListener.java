/*
 * Applies the radio group's filter choice to the order list pages, changing only pages whose
 * orderState argument is "3".
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;

/**
 * 订单筛选tag选择
 */
class OrderStateFilterListener implements RadioGroup.OnCheckedChangeListener {
    final OrderActivity activity;

    OrderStateFilterListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < activity.fragments.size(); ++i) {
            OrderListFragment orderListFragment = (OrderListFragment) activity.fragments.get(i);
            String orderState = orderListFragment.getArguments().getString("orderState");
            if (TextUtils.isEmpty(orderState) || !orderState.equals("3")) continue;
            // The choice is read from the checked button's position among the group's children,
            // not from its id: child 0 sets filter -1, child 1 sets 1, child 2 sets 0, and any
            // later child leaves the filter as it was.
            int childIndex = group.indexOfChild(group.findViewById(checkedId));
            switch (childIndex) {
                case 0: {
                    orderListFragment.setFilterStatus(-1);
                    break;
                }
                case 1: {
                    orderListFragment.setFilterStatus(1);
                    break;
                }
                case 2: {
                    orderListFragment.setFilterStatus(0);
                }
            }
        }
    }
}
