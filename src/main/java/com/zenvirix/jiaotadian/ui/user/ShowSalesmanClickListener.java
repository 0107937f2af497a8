/*
 * Forwards a click to OrderStatisticsActivity.showSalesman. ButterKnife's
 * DebouncingOnClickListener base calls doClick only for the first of rapid repeated clicks.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowSalesmanClickListener extends DebouncingOnClickListener {
    final OrderStatisticsActivity_ViewBinding binding;
    final OrderStatisticsActivity activity;

    ShowSalesmanClickListener(OrderStatisticsActivity_ViewBinding binding, OrderStatisticsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.showSalesman();
    }
}
