/*
 * Clears the order search box and resets the keyword of every order list fragment.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;

class OrderSearchClearListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderSearchClearListener(OrderActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
        for (int i = 0; i < activity.fragments.size(); i++) {
            OrderListFragment fragment = (OrderListFragment) activity.fragments.get(i);
            // The keyword is read back from the just-cleared field, so each fragment gets an empty
            // string. Every entry in fragments must be an OrderListFragment, or the cast throws.
            fragment.setSearchKeyword(activity.searchEdit.getText().toString().trim());
        }
    }
}
