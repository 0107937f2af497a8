/*
 * Forwards clicks on the order-detail cancel button to the activity's onViewClicked.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreOrderDetailBtn2Listener extends DebouncingOnClickListener {
    final StoreOrderDetailActivity_ViewBinding binding;
    final StoreOrderDetailActivity activity;

    StoreOrderDetailBtn2Listener(StoreOrderDetailActivity_ViewBinding binding, StoreOrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * binding is stored but not read here; the view passed on is the cancel button itself, which
     * onViewClicked can use to identify it.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
