/*
 * Pull-to-refresh handler for HomeFragment. It cancels the countdown, sets the loading flag and
 * schedules a delayed runnable. It then reloads the home data and refreshes the tab fragments.
 */
package com.zenvirix.jiaotadian.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Handles pull-to-refresh on the home page by stopping the countdown, then reloading the home data
 * and the tab pages.
 */
class HomeRefreshListener implements OnRefreshListener {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Both the timer and its task are cancelled so the old countdown cannot keep posting ticks
        // while the data is reloaded.
        if (this.fragment.countdownTimer != null) {
            this.fragment.countdownTimer.cancel();
        }
        if (this.fragment.countdownTask != null) {
            this.fragment.countdownTask.cancel();
        }

        // Set before the reloads start, so any check of loading during them sees a refresh in
        // progress.
        this.fragment.loading = true;
        // Posted on the fragment's handler with a 1000 ms delay, so it runs one second after the
        // refresh starts.
        this.fragment.handler.postDelayed(new NoopRunnable(this), 1000);
        this.fragment.loadHomeData();
        this.fragment.refreshTabFragments();
    }
}
