/*
 * A second debounced listener from the market view binding. It shares the activity's click method
 * with the primary listener, which tells the views apart by the view passed in.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketSecondaryClickListener extends DebouncingOnClickListener {
    final MarketMainActivity_ViewBinding binding;
    final MarketMainActivity activity;

    MarketSecondaryClickListener(MarketMainActivity_ViewBinding viewBinding, MarketMainActivity mainActivity) {
        binding = viewBinding;
        activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}
