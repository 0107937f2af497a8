/*
 * Debounced click listener that forwards a click to the activity's contractQQ method; the
 * ButterKnife base class drops clicks that come too soon after an accepted one.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContractQqClickListener extends DebouncingOnClickListener {
    final NewFootPadVersionActivity_ViewBinding binding;
    final NewFootPadVersionActivity activity;

    ContractQqClickListener(NewFootPadVersionActivity_ViewBinding binding, NewFootPadVersionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.contractQQ();
    }
}
