/*
 * Debounced Butter Knife listener on the platform ranking screen. Each accepted tap is forwarded
 * to amoutGo on the activity, with no checks or state of its own.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingAmountGoClick extends DebouncingOnClickListener {

    private final RankingByPlatFormActivity_ViewBinding binding;
    private final RankingByPlatFormActivity activity;

    RankingAmountGoClick(RankingByPlatFormActivity_ViewBinding binding, RankingByPlatFormActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.amoutGo();
    }
}
