/*
 * Forwards a debounced tap on the start-time control to OrderStatisticsActivity.selectStartTime.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
 * processed the current one, so a quick double tap calls selectStartTime once.
 */
class StartTimeClickListener extends DebouncingOnClickListener {

    final OrderStatisticsActivity_ViewBinding binding;
    final OrderStatisticsActivity activity;

    StartTimeClickListener(OrderStatisticsActivity_ViewBinding binding, OrderStatisticsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectStartTime();
    }
}
