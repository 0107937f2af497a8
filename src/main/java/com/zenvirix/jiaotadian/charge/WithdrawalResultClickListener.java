/*
 * Debounced click binding for the withdrawal result screen. Each accepted tap calls the activity's
 * no-argument onViewClicked.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalResultClickListener extends DebouncingOnClickListener {
    final WithdrawalResultActivity_ViewBinding binding;
    final WithdrawalResultActivity activity;

    WithdrawalResultClickListener(WithdrawalResultActivity_ViewBinding binding, WithdrawalResultActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is not passed on, so every bound control triggers the same action.
        this.activity.onViewClicked();
    }
}
