/*
 * Runs after a delay once the ranking loads, and swaps the refresh layout for the main content. It
 * does nothing if the refresh layout was already hidden in the meantime.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class HideRefreshLayoutTask implements Runnable {
    final RankingDataCallback holder;

    HideRefreshLayoutTask(RankingDataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.smartRefreshLayout.getVisibility() == View.VISIBLE) {
            holder.activity.smartRefreshLayout.setVisibility(View.GONE);
            holder.activity.mainRelative.setVisibility(View.VISIBLE);
        }
    }

}
