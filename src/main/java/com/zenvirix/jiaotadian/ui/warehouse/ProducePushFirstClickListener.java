/*
 * A ButterKnife debouncing click adapter: doClick hands the clicked view to
 * ProducePushActivity.onClick, which picks the action by view, and a fast repeat tap is dropped.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProducePushFirstClickListener extends DebouncingOnClickListener {
    final ProducePushActivity_ViewBinding binding;
    final ProducePushActivity activity;

    ProducePushFirstClickListener(ProducePushActivity_ViewBinding viewBinding, ProducePushActivity producePushActivity) {
        this.binding = viewBinding;
        this.activity = producePushActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
