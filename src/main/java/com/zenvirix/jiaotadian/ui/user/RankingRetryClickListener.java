/*
 * On click, hides the refresh layout and shows the main content. This is the same swap that
 * load-more and the delayed hide task perform.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class RankingRetryClickListener implements View.OnClickListener {
    final RankingByPlatFormActivity activity;

    RankingRetryClickListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.smartRefreshLayout.setVisibility(View.GONE);
        activity.mainRelative.setVisibility(View.VISIBLE);
    }
}
