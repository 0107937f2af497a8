/*
 * Debounced click action created by the view binding; it starts month selection on
 * RankingByPlatFormActivity. DebouncingOnClickListener drops clicks that arrive in quick
 * succession.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingMonthClickAction extends DebouncingOnClickListener {
    final RankingByPlatFormActivity_ViewBinding binding;
    final RankingByPlatFormActivity activity;
    
    RankingMonthClickAction(RankingByPlatFormActivity_ViewBinding binding, RankingByPlatFormActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    
    @Override public void doClick(View v) {
        activity.selectMonth();
    }
}
