/*
 * Relays a click on the frozen goods info control to BalanceActivity.onViewClicked, with
 * ButterKnife's debouncing dropping repeat clicks that arrive before the listener re-enables
 * itself.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding that forwards the clicked view to the activity's shared click handler.
 */
class BalanceFrozenGoodsInfoClickListener extends DebouncingOnClickListener {
    /**
     * Kept with the activity when the view binding creates this listener.
     */
    final BalanceActivity_ViewBinding binding;
    final BalanceActivity activity;

    BalanceFrozenGoodsInfoClickListener(BalanceActivity_ViewBinding binding, BalanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on, so one activity handler can serve several bound controls.
        this.activity.onViewClicked(view);
    }
}
