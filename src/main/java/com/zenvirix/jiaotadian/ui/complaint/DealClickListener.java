/*
 * Click listener that the details view binding attaches to the deal button. It calls dealComplaint
 * to open the handling screen, and its ButterKnife debouncing base drops rapid repeat clicks.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DealClickListener extends DebouncingOnClickListener {

    private final ComplaintDetailsActivity_ViewBinding binding;
    private final ComplaintDetailsActivity activity;

    DealClickListener(ComplaintDetailsActivity_ViewBinding binding, ComplaintDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.dealComplaint();
    }
}
