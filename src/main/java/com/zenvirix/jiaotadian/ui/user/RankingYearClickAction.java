/*
 * Debounced click action created by the view binding; it starts year selection on
 * RankingByPlatFormActivity. DebouncingOnClickListener drops clicks that arrive in quick
 * succession.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingYearClickAction extends DebouncingOnClickListener {
    final RankingByPlatFormActivity_ViewBinding binding;
    final RankingByPlatFormActivity activity;
    
    RankingYearClickAction(RankingByPlatFormActivity_ViewBinding binding, RankingByPlatFormActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    
    @Override public void doClick(View v) {
        activity.selectYear();
    }
}
