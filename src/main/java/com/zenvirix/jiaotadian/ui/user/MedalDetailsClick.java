/*
 * Debounced Butter Knife listener for the medal details screen. It hands the tapped view itself to
 * the activity's click method, so the activity receives which view was tapped.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MedalDetailsClick extends DebouncingOnClickListener {

    private final MedalDetailsActivity_ViewBinding binding;
    private final MedalDetailsActivity activity;

    MedalDetailsClick(MedalDetailsActivity_ViewBinding binding, MedalDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.click(v);
    }
}
