/*
 * Debounced click listener for StoreOrderDetailActivity that forwards each accepted click, with
 * the clicked view, to the activity's onViewClicked. A rapid repeat click is dropped by
 * DebouncingOnClickListener before doClick runs.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickAction extends DebouncingOnClickListener {
    final StoreOrderDetailActivity_ViewBinding binding;
    final StoreOrderDetailActivity activity;

    ViewClickAction(StoreOrderDetailActivity_ViewBinding binding, StoreOrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
