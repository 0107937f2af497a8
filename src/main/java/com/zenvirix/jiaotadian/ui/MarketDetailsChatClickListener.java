/*
 * Keeps the binding and the activity it was given but uses only the activity. The clicked view
 * passes through unchanged, so onViewClicked must tell the views apart itself, for example by id.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the chat view, forwarded to the activity's onViewClicked.
 */
class MarketDetailsChatClickListener extends DebouncingOnClickListener {
    final MarketDetailsActivity_ViewBinding binding;
    final MarketDetailsActivity activity;

    MarketDetailsChatClickListener(MarketDetailsActivity_ViewBinding viewBinding, MarketDetailsActivity detailsActivity) {
        binding = viewBinding;
        activity = detailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
