/*
 * Button click binding for the withdrawal screen. The debouncing base class drops rapid repeat
 * taps, and each accepted tap is forwarded, with its view, to the activity's onViewClicked.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalClickListener4 extends DebouncingOnClickListener {
    final WithdrawalActivity_ViewBinding binding;
    final WithdrawalActivity activity;

    WithdrawalClickListener4(WithdrawalActivity_ViewBinding binding, WithdrawalActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on so the activity can tell from its id which control was tapped.
        this.activity.onViewClicked(view);
    }
}
