/*
 * Forwards debounced taps on the platform ranking screen to the activity's cancelBg. The Butter
 * Knife base class filters rapid repeat taps before doClick runs, and nothing else happens here.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingCancelBgClick extends DebouncingOnClickListener {

    private final RankingByPlatFormActivity_ViewBinding binding;
    private final RankingByPlatFormActivity activity;

    RankingCancelBgClick(RankingByPlatFormActivity_ViewBinding binding, RankingByPlatFormActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.cancelBg();
    }
}
