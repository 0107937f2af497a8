/*
 * Sends a debounced click on a bound order detail view to the activity's onViewClicked, which uses
 * the view to pick what to do.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickListener4 extends DebouncingOnClickListener {
    final OrderDetailActivity_ViewBinding binding;
    final OrderDetailActivity activity;

    ViewClickListener4(OrderDetailActivity_ViewBinding orderDetailActivity_ViewBinding, OrderDetailActivity orderDetailActivity) {
        this.binding = orderDetailActivity_ViewBinding;
        this.activity = orderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // Rapid repeated taps are filtered by DebouncingOnClickListener before this call.
        this.activity.onViewClicked(view);
    }
}
