/*
 * Forwards clicks to MedalDetailsActivity.click through DebouncingOnClickListener, which drops
 * clicks that come too soon after the previous one. The binding field is stored but not read here.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MedalClickListener extends DebouncingOnClickListener {
    final MedalDetailsActivity_ViewBinding binding;
    final MedalDetailsActivity activity;

    MedalClickListener(MedalDetailsActivity_ViewBinding binding, MedalDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}
