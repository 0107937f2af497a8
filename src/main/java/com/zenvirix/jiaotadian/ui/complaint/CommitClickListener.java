/*
 * Click listener that DealComplaintActivity_ViewBinding attaches to the submit view. It forwards
 * the click to commitTv, and its ButterKnife debouncing base drops repeat clicks that arrive
 * before the first has been handled.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitClickListener extends DebouncingOnClickListener {

    private final DealComplaintActivity_ViewBinding binding;
    private final DealComplaintActivity activity;

    CommitClickListener(DealComplaintActivity_ViewBinding binding, DealComplaintActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.commitTv();
    }
}
