/*
 * Forwards a click to OrderStatisticsActivity.cancelBg. The ButterKnife DebouncingOnClickListener
 * base calls doClick only for the first of rapid repeated clicks.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelBgClickListener extends DebouncingOnClickListener {
    final OrderStatisticsActivity_ViewBinding binding;
    final OrderStatisticsActivity activity;

    CancelBgClickListener(OrderStatisticsActivity_ViewBinding binding, OrderStatisticsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.cancelBg();
    }
}
