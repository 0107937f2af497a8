/*
 * Forwards clicks on the order-detail logistics button to the activity's onViewClicked.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreOrderDetailBtn1Listener extends DebouncingOnClickListener {
    final StoreOrderDetailActivity_ViewBinding binding;
    final StoreOrderDetailActivity activity;

    StoreOrderDetailBtn1Listener(StoreOrderDetailActivity_ViewBinding binding, StoreOrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls this only when no click from any of its instances is
     * awaiting re-enable, so a double tap fires once.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
