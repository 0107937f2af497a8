/*
 * Click listener created by the market screen's view binding. The base class drops rapid repeated
 * clicks, and each accepted one goes to the activity's click method with the tapped view.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketPrimaryClickListener extends DebouncingOnClickListener {
    final MarketMainActivity_ViewBinding binding;
    final MarketMainActivity activity;

    MarketPrimaryClickListener(MarketMainActivity_ViewBinding viewBinding, MarketMainActivity mainActivity) {
        binding = viewBinding;
        activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}
