/*
 * Only the activity is used when a click arrives; the binding reference is merely kept. The view
 * is handed on as is, so onViewClicked decides what a sort click does.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the sort view, forwarded to the activity's onViewClicked.
 */
class MarketDetailsSortClickListener extends DebouncingOnClickListener {
    final MarketDetailsActivity_ViewBinding binding;
    final MarketDetailsActivity activity;

    MarketDetailsSortClickListener(MarketDetailsActivity_ViewBinding viewBinding, MarketDetailsActivity detailsActivity) {
        binding = viewBinding;
        activity = detailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
