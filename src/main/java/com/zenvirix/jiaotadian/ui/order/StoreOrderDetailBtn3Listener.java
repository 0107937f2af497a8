/*
 * Forwards clicks on the order-detail pay button to the activity's onViewClicked.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreOrderDetailBtn3Listener extends DebouncingOnClickListener {
    final StoreOrderDetailActivity_ViewBinding binding;
    final StoreOrderDetailActivity activity;

    StoreOrderDetailBtn3Listener(StoreOrderDetailActivity_ViewBinding binding, StoreOrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Runs only after DebouncingOnClickListener lets the click through; clicks on any debounced
     * button are dropped until its posted re-enable runs.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
