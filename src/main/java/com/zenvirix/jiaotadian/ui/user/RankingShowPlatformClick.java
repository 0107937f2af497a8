/*
 * On the platform ranking screen, taps that survive the Butter Knife debounce call the activity's
 * showPlatform. The listener only forwards and stores no state of its own.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingShowPlatformClick extends DebouncingOnClickListener {

    private final RankingByPlatFormActivity_ViewBinding binding;
    private final RankingByPlatFormActivity activity;

    RankingShowPlatformClick(RankingByPlatFormActivity_ViewBinding binding, RankingByPlatFormActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.showPlatform();
    }
}
