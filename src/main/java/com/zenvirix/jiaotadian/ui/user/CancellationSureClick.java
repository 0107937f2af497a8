/*
 * Debounced Butter Knife listener on the account-cancellation screen. A tap that passes the base
 * class's repeat filter calls sure on the activity, which does all the work.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancellationSureClick extends DebouncingOnClickListener {

    private final CancellationAccountActivity_ViewBinding binding;
    private final CancellationAccountActivity activity;

    CancellationSureClick(CancellationAccountActivity_ViewBinding binding, CancellationAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.sure();
    }
}
