/*
 * Passes debounced taps from the platform ranking screen to the activity's showOperation method.
 * The DebouncingOnClickListener base decides which taps reach doClick, and this class adds no
 * logic.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingShowOperationClick extends DebouncingOnClickListener {

    private final RankingByPlatFormActivity_ViewBinding binding;
    private final RankingByPlatFormActivity activity;

    RankingShowOperationClick(RankingByPlatFormActivity_ViewBinding binding, RankingByPlatFormActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.showOperation();
    }
}
