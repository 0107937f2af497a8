/*
 * Debounced click handler that forwards clicks to the order statistics activity's showOperation.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderStatisticsOperationClickListener extends DebouncingOnClickListener {
    final OrderStatisticsActivity_ViewBinding binding;
    final OrderStatisticsActivity activity;

    OrderStatisticsOperationClickListener(OrderStatisticsActivity_ViewBinding binding, OrderStatisticsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
     * rapid taps reach doClick once.
     */
    @Override
    public void doClick(View view) {
        this.activity.showOperation();
    }
}
