/*
 * When search is pressed, applies the trimmed search text as the keyword of every order list
 * fragment.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;

import app.common.ToastUtils;

class OrderSearchSubmitListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderSearchSubmitListener(OrderActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(View view) {
        // Blank or whitespace-only input only shows a prompt toast and leaves each fragment's
        // keyword unchanged.
        if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            ToastUtils.showToast(activity, "请输入搜索内容");
        } else {
            for (int i = 0; i < activity.fragments.size(); i++) {
                OrderListFragment fragment = (OrderListFragment) activity.fragments.get(i);
                // Each entry in fragments must be an OrderListFragment for the cast to succeed.
                fragment.setSearchKeyword(activity.searchEdit.getText().toString().trim());
            }
        }
    }
}
